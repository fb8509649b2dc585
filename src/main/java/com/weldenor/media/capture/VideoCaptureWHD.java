/*
 * Variant of VideoCaptureAndroid that keeps the base camera setup but asks for YV12 preview frames
 * and a different buffer count.
 */
package com.weldenor.media.capture;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.View;

import com.weldenor.media.config.Config;

public class VideoCaptureWHD extends VideoCaptureAndroid {
    public VideoCaptureWHD(int streamID, int signalingType, View localVideoView, Config.CaptureCapture captureCapture) {
        super(streamID, signalingType, localVideoView, captureCapture);
    }
    @Override
    protected void setCameraParameters(Camera.Parameters parameters, Camera.Size bestSize) {
        super.setCameraParameters(parameters, bestSize);
        // Set after the base call so that it overrides whatever preview format the base chose.
        parameters.setPreviewFormat(ImageFormat.YV12);
    }

    @Override
    protected int getCameraBufferSize() {
        // Fixed count returned to VideoCaptureAndroid in place of its own value.
        return 6;
    }
}
