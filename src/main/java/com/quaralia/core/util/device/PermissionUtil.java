/*
 * Checks and requests Android runtime permissions, either as raw arrays of names or by group type.
 * Each REQUESTCODE_PERMISSION_ value (4101–4105) maps through getPermissions to one fixed
 * PERMISSION_ array. The same number can be passed to startRequestPermissions as the request code,
 * so the result callback can tell which group was asked for. A group counts as granted only when
 * every permission in it is granted.
 */
package com.quaralia.core.util.device;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions by group. Each group has a request code, which is also its "type" for the
 * ...ForType methods.
 */
public class PermissionUtil {
    public static final String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA};
    public static final String[] PERMISSION_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PERMISSION_PHONE = {Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
    public static final String[] PERMISSION_SMS = {Manifest.permission.SEND_SMS};
    public static final String[] PERMISSION_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * These codes must stay distinct, because getPermissions switches on them and duplicate case
     * labels would not compile.
     */
    public static final int REQUESTCODE_PERMISSION_CAMERA = 4101;
    public static final int REQUESTCODE_PERMISSION_LOCATION = 4102;
    public static final int REQUESTCODE_PERMISSION_PHONE = 4103;
    public static final int REQUESTCODE_PERMISSION_SMS = 4104;
    public static final int REQUESTCODE_PERMISSION_STORAGE = 4105;

    public static boolean checkPermissionAllGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Returns false at the first permission not granted, so an empty array counts as all
            // granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param context an Activity
     */
    public static void startRequestPermissions(Context context, String[] permissions, int requestCode) {
        // The cast throws ClassCastException when context is not an Activity; results arrive in
        // that activity's onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    /**
     * @param type a REQUESTCODE_PERMISSION_... value
     * @throws IllegalArgumentException for an unknown type
     */
    public static boolean checkPermissionAllGrantedForType(Context context, int type) {
        // For example, type 4102 checks both fine and coarse location, so having only coarse
        // granted returns false.
        return checkPermissionAllGranted(context, getPermissions(type));
    }

    /**
     * @return true when the user refused the group before without "don't ask again"
     * @throws IllegalArgumentException for an unknown type
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, int type) {
        for (String permission : getPermissions(type)) {
            // Returns true as soon as any one permission of the group wants a rationale.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void goAppSetting(Activity activity) {
        // The package URI points the details screen at this app rather than at the list of apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static String[] getPermissions(int type) {
        switch (type) {
            case REQUESTCODE_PERMISSION_CAMERA:
                return PERMISSION_CAMERA;
            case REQUESTCODE_PERMISSION_LOCATION:
                return PERMISSION_LOCATION;
            case REQUESTCODE_PERMISSION_PHONE:
                return PERMISSION_PHONE;
            case REQUESTCODE_PERMISSION_SMS:
                return PERMISSION_SMS;
            case REQUESTCODE_PERMISSION_STORAGE:
                return PERMISSION_STORAGE;
            default:
                // Any code outside 4101–4105 throws, and checkPermissionAllGrantedForType and
                // shouldShowRequestPermissionRationale pass that exception on to their callers.
                throw new IllegalArgumentException("unknown permission type " + type);
        }
    }
}
