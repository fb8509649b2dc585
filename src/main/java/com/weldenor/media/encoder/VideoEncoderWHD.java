/*
 * Adjusts the Android encoder base with fixed profile and level values, MTK_YUV_COLORFORMAT as the
 * preferred input format, and libyuv scaling of YV12 frames.
 */
package com.weldenor.media.encoder;

import android.media.MediaFormat;

import com.libyuv.util.YuvUtil;

import java.nio.ByteBuffer;

public class VideoEncoderWHD extends VideoEncoderAndroid {
    private static final int MTK_YUV_COLORFORMAT = 2130706944;

    public VideoEncoderWHD(int width, int height, int bitrate, int frameRate) {
        super(width, height, bitrate, frameRate);
    }

    @Override
    protected void onConfigMediaFormat(MediaFormat format) {
        super.onConfigMediaFormat(format);
        // Set after the base configuration, so they replace any profile or level it wrote.
        format.setInteger(MediaFormat.KEY_PROFILE, 8);
        format.setInteger(MediaFormat.KEY_LEVEL, 512);
    }

    @Override
    protected void swapSizeOfYUV420(byte[] data, int dataWidth, int dataHeight, int encoderWidth, int encoderHeight, ByteBuffer mNewData) {
        // Scaling runs only when encoderWidth differs from dataHeight; otherwise mNewData is left
        // untouched.
        if (encoderWidth != dataHeight) {
            YuvUtil.scaleYV12Buffer(data, dataWidth, dataHeight, mNewData, encoderWidth, encoderHeight, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the inherited mNewByte after the base teardown.
        mNewByte = null;
    }

    @Override
    public int getPreferColorFormat() {
        return MTK_YUV_COLORFORMAT;
    }
}
