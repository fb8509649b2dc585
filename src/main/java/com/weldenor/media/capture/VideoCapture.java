/*
 * Holds a camera's id, rotation, preview view and capture settings, and passes each frame given to
 * putFrame on to every linked encoder. Encoders are added with link and removed with unlink, and
 * may change while frames flow.
 */
package com.weldenor.media.capture;

import android.view.View;

import com.weldenor.media.base.impl.ModuleBBNode;
import com.weldenor.media.config.Config;
import com.weldenor.media.encoder.VideoEncoder;
import com.weldenor.media.encoder.VideoEncoderBase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A camera source shown in a local view; the frames it reads go to every linked encoder.
 */
public class VideoCapture extends ModuleBBNode {
    protected int mCameraID;
    protected int mRotation;
    protected View mVideoView;
    protected Config.CaptureCapture mCaptureCapture;
    /**
     * Copy-on-write list: link and unlink copy it, and a putFrame loop already running keeps the
     * list it started with.
     */
    private final List<VideoEncoderBase> mEncoders = new CopyOnWriteArrayList<>();

    public VideoCapture(int cameraID, int rotation, View view) {
        this(cameraID, rotation, view, null);
    }

    public VideoCapture(int cameraID, int rotation, View view, Config.CaptureCapture captureCapture) {
        mCameraID = cameraID;
        mRotation = rotation;
        mVideoView = view;
        // A null settings object is replaced by a new default Config.CaptureCapture.
        mCaptureCapture = captureCapture != null ? captureCapture : new Config.CaptureCapture();
    }

    public void setTextureView(View view) {
        mVideoView = view;
    }

    public View getTextureView() {
        return mVideoView;
    }

    /**
     * Changes the settings object in place, so a caller-supplied object changes too.
     */
    public void changeCaptureParam(int width, int height, int fps) {
        mCaptureCapture.width = width;
        mCaptureCapture.height = height;
        mCaptureCapture.fps = fps;
    }

    public int getCameraID() {
        return mCameraID;
    }

    public int getRotation() {
        return mRotation;
    }

    public void link(VideoEncoderBase encoder) {
        // An encoder already linked is not added again, so it never gets each frame twice; the
        // check uses equals.
        if (!mEncoders.contains(encoder)) {
            mEncoders.add(encoder);
        }
    }

    /** An encoder that was never linked is ignored. */
    public void unlink(VideoEncoder encoder) {
        mEncoders.remove(encoder);
    }

    /**
     * Each encoder's onFrame runs in turn on the calling thread with the same array, so a change
     * one encoder makes to it is seen by those after it.
     */
    protected void putFrame(byte[] data, int width, int height) {
        for (VideoEncoderBase encoder : mEncoders) {
            encoder.onFrame(data, width, height);
        }
    }
}
