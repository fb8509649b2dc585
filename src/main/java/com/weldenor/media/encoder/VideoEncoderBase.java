package com.weldenor.media.encoder;

import com.weldenor.media.base.impl.OutDataVideo;
import com.weldenor.media.capture.VideoCapture;

/**
 * An encoder fed with raw frames by a capture.
 */
public abstract class VideoEncoderBase extends VideoEncoder<byte[], OutDataVideo> {
    protected VideoCapture mCapture;

    public VideoEncoderBase(int width, int height, int bitrate, int frameRate) {
        super(width, height, bitrate, frameRate);
    }

    public void link(VideoCapture capture, int index) {
        mCapture = capture;
    }

    /** One raw frame of the given size from the capture. */
    public abstract void onFrame(byte[] data, int width, int height);
}
