/*
 * Opens the system dialer with the given number filled in through an ACTION_DIAL tel: URI; the
 * user still places the call.
 */
package com.quaralia.ui.component.call;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话：打开拨号界面并填好号码
 */
public class CallPhone {

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
