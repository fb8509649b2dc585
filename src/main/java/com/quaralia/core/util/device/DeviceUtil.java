/*
 * Reads device facts (Android ID, model text, network kind, screen size) and performs small
 * actions on the soft keyboard, the messaging app and the status bar. Each method stands alone
 * with no shared state, taking its system services from the context or view passed in. Where a
 * service lookup returns null, the method returns NETWORK_NONE or does nothing rather than
 * failing.
 */
package com.quaralia.core.util.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Device facts and small device actions.
 */
public class DeviceUtil {
    /**
     * Values returned by getNetWorkType; only NETWORK_NONE is negative.
     */
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_OTHER = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * @return the device's Android ID
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * @return "MANUFACTURER MODEL RELEASE"
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }

    /**
     * @return NETWORK_NONE (-1) when offline, NETWORK_WIFI (1), NETWORK_MOBILE (2) or NETWORK_OTHER (0)
     */
    @SuppressWarnings("deprecation")
    public static int getNetWorkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A null manager, no active network, or a network not yet connected all count as offline,
        // so a Wi-Fi still connecting gives NETWORK_NONE (-1).
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        // Any other connected transport, such as Ethernet, falls through to NETWORK_OTHER (0).
        return NETWORK_OTHER;
    }

    public static int getPhoneWidth(Context context) {
        // Sizes are raw pixels from the resources' display metrics, not dp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding works through the view's window token, so the view must be attached to a
            // window for this to have any effect.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInputKeyboard(EditText editText) {
        // Focus is requested first so the soft keyboard has a target; SHOW_IMPLICIT marks the
        // request as not made directly by the user.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Opens the messaging app with a new message to the number.
     */
    public static void sendMsg(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // messaging screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows or hides the status bar of the activity (hidden = full screen).
     */
    public static void setStatusBarVisibility(Activity activity, boolean visible) {
        // Visible clears FLAG_FULLSCREEN and hidden adds it to the activity's window; the flag
        // stays until this is called again.
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
