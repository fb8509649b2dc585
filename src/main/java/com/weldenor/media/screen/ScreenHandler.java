/*
 * On start, creates an auto-mirroring virtual display of the given width and height that renders
 * into the given surface, and releases it on stop; the projection and surface stay owned by the
 * caller.
 */
package com.weldenor.media.screen;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.view.Surface;

/**
 * Mirrors the screen into the encoder's input surface through a virtual display.
 */
public class ScreenHandler {
    private final MediaProjection mProjection;
    private final Surface mSurface;
    private final int mWidth, mHeight;
    private VirtualDisplay mDisplay;

    public ScreenHandler(MediaProjection projection, Surface surface, int width, int height, int fps) {
        mProjection = projection;
        mSurface = surface;
        mWidth = width;
        mHeight = height;
    }

    public void start() {
        // Without a projection or surface, start does nothing and stop has nothing to release.
        if (mProjection != null && mSurface != null) {
            mDisplay = mProjection.createVirtualDisplay("screen-share", mWidth, mHeight, 1,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mSurface, null, null);
        }
    }

    public void stop() {
        if (mDisplay != null) {
            mDisplay.release();
            mDisplay = null;
        }
    }
}
