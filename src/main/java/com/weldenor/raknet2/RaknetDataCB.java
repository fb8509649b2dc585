/*
 * Receiver that relays incoming data to an optional NetDataCallback and passes cache buffers to
 * native code; it reports 0 for receive-state and I-frame requests without acting on them.
 */
package com.weldenor.raknet2;

import com.weldenor.raknetbase.NetDataCallback;
import com.weldenor.raknetbase.NetReceiver;

import java.nio.ByteBuffer;

public class RaknetDataCB implements NetReceiver  {
    private long address = 0;
    private long mid;
    private NetDataCallback callback;

    public RaknetDataCB(long mid){
        this.mid = mid;
    }

    public void onData(ByteBuffer buf, int type, int len) {
        if (callback != null) {
            callback.onData(buf, type, len);
        }
    }

    public long getMid() {
        return mid;
    }

    public int setReceiveState(int i) {
        return 0;
    }

    public int requestIFrame() {
        return 0;
    }

    /**
     * address starts at 0 and this class never reassigns it from Java.
     */
    public void addCallback(ByteBuffer buf) {
        addCacheData(address, buf);
    }

    public void setCallback(NetDataCallback cb) {
        callback = cb;
    }

    public native void addCacheData(long address, ByteBuffer buf);
}
