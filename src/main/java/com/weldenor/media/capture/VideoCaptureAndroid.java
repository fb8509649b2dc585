/*
 * Opens the camera given by mCameraID, sets the preview size nearest the wanted capture size in
 * NV21, queues a fixed number of callback buffers and starts the preview. Each filled buffer goes
 * to putFrame with the real preview size, then straight back to the camera. onCreate starts the
 * camera and onDestroy stops it. A new view or new capture parameters tear the camera down and
 * open it again, but only while one is open. startCamera and stopCamera are synchronized, and a
 * failed start logs the error and releases whatever was already opened.
 */
package com.weldenor.media.capture;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.weldenor.media.config.Config;
import com.weldenor.media.log.MLog;

import java.io.IOException;
import java.util.List;

/**
 * Reads preview frames from android.hardware.Camera into a ring of callback buffers and hands each
 * to the linked encoders. The preview shows in the view when its surface is ready.
 */
public class VideoCaptureAndroid extends VideoCapture implements Camera.PreviewCallback {
    private final String TAG = getClass().getSimpleName();
    private Camera mCamera;
    private SurfaceTexture mOffscreen;
    /**
     * Actual preview size, read back from the camera, which may differ from the wanted capture
     * size; onPreviewFrame reports every frame with these values.
     */
    private int mWidth, mHeight;

    public VideoCaptureAndroid(int cameraID, int rotation, View view, Config.CaptureCapture captureCapture) {
        super(cameraID, rotation, view, captureCapture);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCamera();
    }

    @Override
    public void setTextureView(View view) {
        super.setTextureView(view);
        restart();
    }

    @Override
    public void changeCaptureParam(int width, int height, int fps) {
        super.changeCaptureParam(width, height, fps);
        restart();
    }

    /**
     * Does nothing while no camera is open, including after a failed start, so a new view or size
     * then waits for the next onCreate.
     */
    private void restart() {
        if (mCamera != null) {
            stopCamera();
            startCamera();
        }
    }

    private synchronized void startCamera() {
        try {
            mCamera = Camera.open(mCameraID);
            Camera.Parameters parameters = mCamera.getParameters();
            setCameraParameters(parameters, bestSize(parameters.getSupportedPreviewSizes()));
            mCamera.setParameters(parameters);
            // Reads the size back after setParameters rather than using bestSize, so mWidth and
            // mHeight match the frames the camera really delivers.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            mWidth = size.width;
            mHeight = size.height;
            // Bytes per frame buffer: NV21 has 12 bits per pixel, so 1280x720 gives 1280*720*12/8
            // = 1,382,400 bytes.
            int bytes = mWidth * mHeight * ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8;
            for (int i = 0; i < getCameraBufferSize(); i++) {
                mCamera.addCallbackBuffer(new byte[bytes]);
            }
            // With buffers queued, frames arrive only in those arrays, and the camera drops a
            // frame when none is free.
            mCamera.setPreviewCallbackWithBuffer(this);
            setPreviewTarget();
            mCamera.startPreview();
        } catch (Exception e) {
            MLog.e(TAG, "startCamera " + mCameraID + " failed: " + e);
            // Releases the camera and any offscreen texture opened before the failure, leaving
            // mCamera null.
            stopCamera();
        }
    }

    private void setPreviewTarget() throws IOException {
        if (mVideoView instanceof TextureView && ((TextureView) mVideoView).isAvailable()) {
            mCamera.setPreviewTexture(((TextureView) mVideoView).getSurfaceTexture());
        } else if (mVideoView instanceof SurfaceView && ((SurfaceView) mVideoView).getHolder().getSurface().isValid()) {
            mCamera.setPreviewDisplay(((SurfaceView) mVideoView).getHolder());
        } else {
            // Frames are still read with no view on screen.
            mOffscreen = new SurfaceTexture(0);
            mCamera.setPreviewTexture(mOffscreen);
        }
    }

    private synchronized void stopCamera() {
        if (mCamera != null) {
            // Detaches this object as the frame callback before the preview stops, so delivery
            // ends before the camera is released.
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (mOffscreen != null) {
            mOffscreen.release();
            mOffscreen = null;
        }
    }

    /** The supported size nearest the wanted capture size. */
    private Camera.Size bestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int min = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                // Distance is |dw|+|dh|: wanting 1280x720, a 1280x960 size scores 240 and
                // 1920x1080 scores 640+360 = 1000; among equal scores the first listed wins.
                int d = Math.abs(s.width - mCaptureCapture.width) + Math.abs(s.height - mCaptureCapture.height);
                if (d < min) {
                    min = d;
                    best = s;
                }
            }
        }
        // Null when the list is null or empty, and setCameraParameters then leaves the camera's
        // default preview size.
        return best;
    }

    /**
     * Protected hook: a subclass may set more parameters, and the buffer length and frame size are
     * then worked out from whatever format and size result.
     */
    protected void setCameraParameters(Camera.Parameters parameters, Camera.Size bestSize) {
        if (bestSize != null) {
            parameters.setPreviewSize(bestSize.width, bestSize.height);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
    }

    protected int getCameraBufferSize() {
        // Number of callback buffers queued on each start; when all are in use, further frames are
        // dropped.
        return 3;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        putFrame(data, mWidth, mHeight);
        // Hands the array back to the camera right after putFrame, and the camera may then write a
        // later frame into it.
        camera.addCallbackBuffer(data);
    }
}
