/*
 * Asks the user for runtime permissions on behalf of a caller that starts it for a result, with
 * the permission array in the intent. onResume checks which permissions are missing and asks the
 * system for them, and onRequestPermissionsResult decides the outcome. Outcomes go to the static
 * PermissionCallback when the starting overload set one, and otherwise back through setResult.
 * When something is denied and no callback is set, a non-cancelable dialog offers the app's
 * settings page or quits with PERMISSION_DENIED.
 */
package com.weldenor.browser.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.weldenor.common.Logger.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionsActivity extends Activity {

    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * Request code passed to ActivityCompat.requestPermissions and matched again in
     * onRequestPermissionsResult; it is separate from the responseCode the caller starts this
     * activity with.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Result codes sent through setResult only when no callback is set; the caller receives them
     * in its onActivityResult.
     */
    public static final int PERMISSION_GRANTED = 0;
    public static final int PERMISSION_DENIED = 1;
    /**
     * Static, so it outlives any single activity instance. The callback overload of startActivity
     * assigns it and the other overload clears it.
     */
    private static PermissionCallback mCallback;

    private static final String EXTRA_PERMISSIONS = "extra_permissions";

    private PermissionChecker mChecker;
    /**
     * Set to false right after a permission result, so the onResume that follows the system dialog
     * skips the check once; that onResume sets it back to true.
     */
    private boolean isRequireCheck;

    /**
     * 启动当前权限页
     * activity
     * responseCode 返回码
     * permissions 请求的权限
     */
    public static void startActivity(Activity activity, int responseCode, String ... permissions) {
        mCallback = null;
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, responseCode, null);
    }

    public static void startActivity(Activity activity,
                                     PermissionCallback callback, int responseCode,
                                     String ... permissions) {
        mCallback = callback;
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, responseCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Throws instead of finishing when the permission extra is absent, so a malformed launch
        // fails at once.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("传入参数不规范");
        }
        mChecker = new PermissionChecker(this);
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRequireCheck) {
            String[] permissions = getPermissions();
            // If every permission is already held, no system dialog is shown and the activity
            // finishes straight away with a grant.
            if(mChecker.lackPermissions(permissions)) {
                requestPermissions(permissions);//请求权限
            } else {//全部权限通过
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("PermissionsActivity", "onDestroy");
    }

    private void requestPermissions(String ... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        LogUtil.d("PermissionsActivity", "onRequestPermissionsResult 11111");
        // An empty grantResults array means the request was interrupted and counts as denied.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && hasAllPermissionsGranted(grantResults)) {
            // Both branches clear isRequireCheck so the next onResume does not request again; with
            // a callback set, a denial finishes at once and the callback gets only the denied
            // names.
            isRequireCheck = false;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            if(mCallback != null) {
                mCallback.onDenied(getDeniedPermissions(permissions, grantResults));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            } else {
                // Without a callback the activity stays open behind the dialog; the onResume after
                // this result re-arms isRequireCheck, so coming back from settings runs the check
                // again.
                showRequestPermissionsDialog();
            }
        }
    }

    private String[] getDeniedPermissions(String[] permissions, int[] grantResults) {
        // Walks grantResults by index and reads permissions at the same index, so both arrays must
        // line up; for example, permissions {A, B} with results {GRANTED, DENIED} yields {B}.
        List<String> deniedList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            int grantResult = grantResults[i];
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                deniedList.add(permissions[i]);
            }
        }
        return deniedList.toArray(new String[0]);
    }

    /**
     * 显示提示对话框
     */
    private void showRequestPermissionsDialog() {
        LogUtil.d("PermissionsActivity", "browser showRequestPermissionsDialog called");
        new AlertDialog.Builder(this)
                .setTitle("帮助")
                .setMessage("请去设置界面手动获取权限")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(PERMISSION_DENIED);
                        finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void allPermissionsGranted() {
        // A callback takes precedence: when one is set, setResult is not called at all.
        if (mCallback != null) {
            mCallback.onGrant();
        } else {
            setResult(PERMISSION_GRANTED);
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // A single DENIED entry fails the whole request; an empty array would pass here, which is
        // why the caller checks the length first.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * onGrant fires when all requested permissions are held; onDenied receives only the
     * permissions whose result was denied.
     */
    public interface PermissionCallback {
        void onGrant();
        void onDenied(String[] permissions);
    }
}
