/*
 * Capture variant that adds no behaviour: each override only calls the superclass, and
 * changeCaptureParam does nothing.
 */
package com.weldenor.media.capture;

import android.view.View;

public class VideoCaptureLG  extends VideoCapture{
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Uses the three-argument VideoCapture constructor, so no Config.CaptureCapture is passed.
     */
    public VideoCaptureLG(int streamID, int signalingType, View localVideoView) {
        super(streamID, signalingType, localVideoView);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void setTextureView(View localVideoView) {
        super.setTextureView(localVideoView);

    }

    @Override
    public void changeCaptureParam(int width, int height, int fps) {

    }
}
