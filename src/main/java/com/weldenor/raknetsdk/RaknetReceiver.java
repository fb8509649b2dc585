package com.weldenor.raknetsdk;

import com.weldenor.raknetbase.NetDataCallback;
import com.weldenor.raknetbase.NetReceiver;

import java.nio.ByteBuffer;

/**
 * Per-mid receiver: data handed to onVideo or onAudio is forwarded to an optional NetDataCallback.
 * Receive-state and I-frame requests go straight to RakNetJni, with the mid mapped through
 * getNativeMid.
 */
public class RaknetReceiver implements NetReceiver{
    private long nativePtr;
    private long mid;
    private NetDataCallback callback;

    public RaknetReceiver(long mid){
        this.mid = mid;
    }

    public void addCallback(ByteBuffer buf) {
        addCallback(nativePtr, buf);
    }

    public void setCallback(NetDataCallback cb) {
        callback = cb;
    }

    /**
     * Audio and video share the same callback.onData, so the callback gets no signal of which one
     * arrived; with no callback set, the data is dropped.
     */
    public void onVideo(ByteBuffer buffer, int offset, int length) {
        if (callback != null) {
            callback.onData(buffer, offset, length);
        }
    }

    public void onAudio(ByteBuffer buffer, int offset, int length) {
        if (callback != null) {
            callback.onData(buffer, offset, length);
        }
    }

    public int setReceiveState(int status) {
        return RakNetJni._setReceiveState(RakNetJni.getNativeMid(getMid()), status);
    }

    public long getMid() {
        return mid;
    }

    public int requestIFrame() {
        return RakNetJni._requestIFrame(RakNetJni.getNativeMid(getMid()));
    }

    private native void addCallback(long ptr, ByteBuffer buf);
}
