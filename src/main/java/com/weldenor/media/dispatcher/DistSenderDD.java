/*
 * Sends encoded frames of one stream id. onCreate makes the sender, from the NetManager when one
 * was given and otherwise from RakNet, and notes the start time. onData sends each non-empty frame
 * with a timestamp in milliseconds since that start and adds it to the inherited counters.
 * onDestroy releases the sender. The sender field is volatile and copied to a local before use, so
 * a call racing onDestroy sees either the sender or null.
 */
package com.weldenor.media.dispatcher;

import android.os.SystemClock;

import com.weldenor.media.base.impl.OutDataVideo;
import com.weldenor.raknetbase.NetManager;
import com.weldenor.raknetbase.NetSender;
import com.weldenor.raknetsdk.RakNet;

/**
 * Sends DH-framed video of one media id over RakNet, through the NetManager's sender when there
 * is one, otherwise a sender of the RakNet session.
 */
public class DistSenderDD extends DistSender {
    private final int mSampleRate;
    private final int mPayloadType;
    private final NetManager mNetManager;
    private volatile NetSender mSender;
    private long mStartTime;

    public DistSenderDD(long mid, int mediaType, int fps, int width, int height, int sampleRate, int bitrate,
                        int payloadType, NetManager nm) {
        super(mid, fps, width, height, bitrate);
        mSampleRate = sampleRate;
        mPayloadType = payloadType;
        mNetManager = nm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mStartTime = SystemClock.elapsedRealtime();
        mSender = mNetManager != null
                ? mNetManager.createSender(mStreamID, mPayloadType, mWidth, mHeight, mFps, mBitrate, mSampleRate)
                : RakNet.createSender(mStreamID, mPayloadType, mWidth, mHeight, mFps, mBitrate, mSampleRate, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetSender sender = mSender;
        mSender = null;
        if (sender != null) {
            sender.release();
        }
    }

    @Override
    public void changeFormat(int width, int height, int bitrate, int fps) {
        super.changeFormat(width, height, bitrate, fps);
        NetSender sender = mSender;
        if (sender != null) {
            sender.setStreamInfo(mPayloadType, width, height, fps, bitrate, mSampleRate, 0);
        }
    }

    /** One encoded frame from the linked encoder: mark = its offset in data, length = its size. */
    public void onData(OutDataVideo data) {
        NetSender sender = mSender;
        // Empty frames are neither sent nor counted.
        if (sender != null && data.size > 0) {
            sender.sendData(data.data, data.offset, data.size, SystemClock.elapsedRealtime() - mStartTime, 0);
            count(data.size);
        }
    }
}
