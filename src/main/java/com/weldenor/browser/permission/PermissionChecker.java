/*
 * Checks runtime permissions against a stored context and hands permission requests to
 * PermissionsActivity, which asks the user and reports the outcome.
 */
package com.weldenor.browser.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;

    private final Context mContext;

    public PermissionChecker(Context context) {
        mContext = context;
    }

    /**
     * 判断权限集合
     * permissions 判断的权限
     * return true-表示没有改权限
     * return false-表示权限已开启
     */
    public boolean lackPermissions(String ... permissions) {
        // Stops at the first missing permission, so true means at least one is missing; an empty
        // argument list returns false.
        for (String permission : permissions) {
            if (lackPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少权限
     */
    private boolean lackPermission(String permission) {
        // Only PERMISSION_DENIED counts as missing; any other result from checkSelfPermission is
        // treated as held.
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }


    public void requestPermission(Activity activity,
                                  PermissionsActivity.PermissionCallback callback, int responseCode,
                                  String ... permissions) {
        // The callback is kept statically by PermissionsActivity until the next request.
        PermissionsActivity.startActivity(activity, callback, responseCode, permissions);
    }

}
