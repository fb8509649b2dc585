/*
 * Captures a WebView into a bitmap synchronously on the calling thread. Builder collects the
 * target, mode, output path and listener, and build copies them into a Screenshot. start then
 * draws the view and reports through the listener: onPreStart first, then onSuccess or onFail.
 * destroy drops the references.
 */
package com.quaralia.ejs.screenshot.wvscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.quaralia.ejs.screenshot.wvscreen.callback.ScreenshotListener;
import com.tencent.smtt.sdk.WebView;

import java.io.FileOutputStream;

/**
 * WebView截图：单屏（可见区域）或长图（整个页面内容），长图设置了路径时另存为JPEG。
 */
public class Screenshot {
    /**
     * Failure codes passed as the first onFail argument: 1 when no target is set, 2 for an empty
     * view or any error while drawing or saving.
     */
    public static final int FAIL_NO_TARGET = 1;
    public static final int FAIL_DRAW = 2;

    private Context context;
    private WebView target;
    private boolean isLong;
    private String filePath;
    private ScreenshotListener listener;

    private Screenshot(Builder builder) {
        this.context = builder.context;
        this.target = builder.target;
        this.isLong = builder.isLong;
        this.filePath = builder.filePath;
        this.listener = builder.listener;
    }

    public void start() {
        if (listener != null) {
            listener.onPreStart();
        }
        if (target == null) {
            fail(FAIL_NO_TARGET, "no target");
            return;
        }
        try {
            // Draws the SDK's inner view when getView returns one, otherwise the WebView itself.
            View view = target.getView() != null ? target.getView() : target;
            int width = view.getWidth();
            int height = view.getHeight();
            if (isLong) {
                // Example: a content height of 3000 at scale 2.0 on a 1920-pixel-high view gives a
                // 6000-pixel bitmap height.
                height = Math.max(height, (int) (target.getContentHeight() * target.getScale()));
            }
            if (width <= 0 || height <= 0) {
                fail(FAIL_DRAW, "empty view");
                return;
            }
            // ARGB_8888 takes 4 bytes per pixel, so 1080 x 6000 needs about 26 MB. An
            // OutOfMemoryError is caught below and reported as FAIL_DRAW.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (!isLong) {
                // Shifting by the scroll offset puts the visible part at the bitmap origin; long
                // mode skips the shift.
                canvas.translate(-view.getScrollX(), -view.getScrollY());
            }
            view.draw(canvas);
            // The file is written only for long captures with a non-empty path, as JPEG at quality
            // 100. If the file cannot be opened, onSuccess is skipped and FAIL_DRAW is reported.
            if (isLong && !TextUtils.isEmpty(filePath)) {
                try (FileOutputStream fos = new FileOutputStream(filePath)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }
            }
            if (listener != null) {
                listener.onSuccess(bitmap, true);
            }
        } catch (Exception | OutOfMemoryError e) {
            fail(FAIL_DRAW, e.toString());
        }
    }

    private void fail(int what, String msg) {
        if (listener != null) {
            listener.onFail(what, msg);
        }
    }

    public void destroy() {
        // After destroy, start reports nothing because the listener is gone.
        target = null;
        listener = null;
        context = null;
    }

    public static class Builder {
        private Context context;
        private WebView target;
        private boolean isLong;
        private String filePath;
        private ScreenshotListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTarget(WebView target) {
            this.target = target;
            return this;
        }

        /**
         * @param isLong true 为整页长图
         */
        public Builder setScreenshotType(boolean isLong) {
            this.isLong = isLong;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setScreenshotListener(ScreenshotListener listener) {
            this.listener = listener;
            return this;
        }

        public Screenshot build() {
            return new Screenshot(this);
        }
    }
}
