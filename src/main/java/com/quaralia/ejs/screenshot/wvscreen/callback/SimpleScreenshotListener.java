/*
 * Every callback does nothing, so a subclass passed to Screenshot.Builder overrides only the
 * callbacks it uses.
 */
package com.quaralia.ejs.screenshot.wvscreen.callback;

import android.graphics.Bitmap;

/**
 * ScreenshotListener 的空实现，按需覆盖
 */
public class SimpleScreenshotListener implements ScreenshotListener {
    @Override
    public void onPreStart() {
    }

    @Override
    public void onSuccess(Bitmap bitmap, boolean isFinish) {
    }

    @Override
    public void onFail(int what, String msg) {
    }
}
