/*
 * Progress callbacks for Screenshot; Screenshot always passes true as isFinish.
 */
package com.quaralia.ejs.screenshot.wvscreen.callback;

import android.graphics.Bitmap;

/**
 * 截图过程回调
 */
public interface ScreenshotListener {
    void onPreStart();

    void onSuccess(Bitmap bitmap, boolean isFinish);

    void onFail(int what, String msg);
}
