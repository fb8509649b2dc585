/*
 * Requests permissions from onResume and finishes at once when the checker reports none missing.
 * mWaiting stops onResume from asking again while a request or the help dialog is pending.
 * onRequestPermissionsResult either finishes as granted or shows a help dialog when any permission
 * is denied. openSettings clears mWaiting, so the next onResume, after the user returns from
 * settings, checks again.
 */
package com.weldenor.conferencesystem.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import app.permission.PermissionChecker;
import app.permission.PermissionResultListener;
import app.permission.SettingsClickListener;

/**
 * Asks for the permissions in the extra "extra_permissions" and finishes with result
 * PERMISSION_GRANTED (1) or, when the user gives up, PERMISSION_DENIED (2). After a denial a dialog
 * offers Exit or the app's settings page; coming back from settings checks again.
 */
public class PermissionsActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "extra_permissions";
    public static final int PERMISSION_GRANTED = 1;
    public static final int PERMISSION_DENIED = 2;
    private static final int REQUEST_CODE = 0;

    private PermissionChecker mChecker;
    /**
     * Set when a request starts and cleared only by an empty result or openSettings; the system
     * permission dialog pauses and resumes this activity, and this flag keeps that resume from
     * asking again.
     */
    private boolean mWaiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting without the extra crashes the activity with this exception.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("missing " + EXTRA_PERMISSIONS);
        }
        mChecker = new PermissionChecker(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWaiting) {
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // When the checker's hasDeniedPermission is true the system request starts; otherwise the
        // activity finishes at once with PERMISSION_GRANTED.
        if (mChecker.hasDeniedPermission(permissions)) {
            mWaiting = true;
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        } else {
            setResult(PERMISSION_GRANTED);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Android returns empty arrays when a request is interrupted; clearing mWaiting lets the
        // next onResume ask again.
        if (grantResults.length == 0) {
            mWaiting = false;
            return;
        }
        // One denied permission is enough to show the help dialog; mWaiting stays true, so
        // onResume does not ask again while it is up.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                new AlertDialog.Builder(this)
                        .setTitle("帮助")
                        .setMessage("请去设置界面手动获取权限")
                        .setNegativeButton("退出", new PermissionResultListener(this, false))
                        .setPositiveButton("设置", new SettingsClickListener(this))
                        .setCancelable(false)
                        .show();
                return;
            }
        }
        setResult(PERMISSION_GRANTED);
        finish();
    }

    /** Opens this app's settings page; the permissions are checked again on return. */
    public static void openSettings(PermissionsActivity activity) {
        // Cleared before leaving, so returning from the settings page makes onResume check the
        // permissions again.
        activity.mWaiting = false;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
