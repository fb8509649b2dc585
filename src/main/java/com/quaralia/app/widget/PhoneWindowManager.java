/*
 * Shows and removes a single floating text window over other apps. The text is centred, white on a
 * rounded translucent blue background, and placed a quarter of the screen down. A static field
 * holds the shown view, so a create call while one is showing is ignored, and removeBigWindow
 * clears it again.
 */
package com.quaralia.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaralia.core.util.device.DensityUtil;

/**
 * The caller-ID window shown over other apps while a call rings: the caller's name and unit from
 * the contact store ("displayname\nouname"). Needs the draw-over-apps permission (asked for by
 * ComingCallSettingActivity).
 */
public class PhoneWindowManager {
    /**
     * Non-null only after addView succeeded. Because it is static, every caller shares the same
     * window state.
     */
    private static TextView bigWindow;

    public static boolean isWindowShowing() {
        return bigWindow != null;
    }

    public static void createBigWindow(Context context, String info) {
        // A second create while a window is up does nothing, and the text is not updated.
        if (bigWindow != null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 16dp serves as the padding, and half of it (8dp) as the corner radius.
        int padding = DensityUtil.dip2px(context, 16);
        TextView tv = new TextView(context);
        tv.setText(info);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // An ARGB value: alpha 0xCC gives about 80% opacity.
        bg.setColor(0xCC1A86F3);
        bg.setCornerRadius(padding / 2f);
        tv.setBackground(bg);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // API 26 and later require TYPE_APPLICATION_OVERLAY for such windows; older versions use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so key input stays with the app below and touches
        // outside the window pass through.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Top-centre, moved down by a quarter of the screen height; on a 1920px-tall screen that
        // is 480px.
        params.y = context.getResources().getDisplayMetrics().heightPixels / 4;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // bigWindow is set only after addView succeeds. A failure leaves isWindowShowing false, so
        // a later call tries again.
        try {
            windowManager.addView(tv, params);
            bigWindow = tv;
        } catch (Exception e) {
            // no overlay permission: nothing is shown
            e.printStackTrace();
        }
    }

    public static void removeBigWindow(Context context) {
        if (bigWindow != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Clearing the field after removal lets the next createBigWindow show a new window.
            windowManager.removeView(bigWindow);
            bigWindow = null;
        }
    }
}
