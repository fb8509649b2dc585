/*
 * Wraps a native server endpoint that is created on an ip and port. Its lifetime and
 * receive-callback registration are native, createSender wraps the address handle in a server-side
 * sender, and state codes reach the listener only while one is set.
 */
package com.weldenor.raknet2;

import com.weldenor.raknetbase.NetStateListener;

public class RaknetServer{
    private long address;
    private NetStateListener listener;

    RaknetServer(){}

    public native int createServer(String ip, int  port);

    public native int releaseServer();

    public native void addReceiveCB(int mid, RaknetDataCB callback);

    public native void removeReceiveCB(int mid);

    public RaknetDataSD createSender(int ssrc) {
        return new RaknetDataSDServer(address, ssrc);
    }

    public void setNetStateListener(NetStateListener l) {
        listener = l;
    }

    public void onRaknetStateChange(int state) {
        if ((listener != null)) {
            listener.onNetStateChange(state);
        }
    }
}
