package com.weldenor.media.dispatcher;

import com.weldenor.media.base.impl.ModuleBBNode;

/**
 * The last node of an output stream: sends one stream id and counts what it sends, so callers can
 * sample bytes and frames since their previous look.
 */
public class DistSender extends ModuleBBNode {
    protected long mStreamID;
    protected int mWidth, mHeight, mBitrate, mFps;
    private long mDataSum, mFrames, mLastDataSum, mLastFrames;

    public DistSender(long streamID, int fps, int width, int height, int bitrate) {
        mStreamID = streamID;
        mFps = fps;
        mWidth = width;
        mHeight = height;
        mBitrate = bitrate;
    }

    public long getStreamID() {
        return mStreamID;
    }

    public void changeFormat(int width, int height, int bitrate, int fps) {
        mWidth = width;
        mHeight = height;
        mBitrate = bitrate;
        mFps = fps;
    }

    protected synchronized void count(int bytes) {
        mDataSum += bytes;
        mFrames++;
    }

    /** Bytes sent since the previous call. */
    public synchronized long getDataSumDiff() {
        long diff = mDataSum - mLastDataSum;
        mLastDataSum = mDataSum;
        return diff;
    }

    /** Frames sent since the previous call. */
    public synchronized long getDataFpsDiff() {
        long diff = mFrames - mLastFrames;
        mLastFrames = mFrames;
        return diff;
    }
}
