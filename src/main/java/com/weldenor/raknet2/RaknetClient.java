/*
 * Wraps a native client endpoint: creating, releasing and registering receive callbacks happen in
 * native methods, createSender builds a client-side sender around the address handle, and
 * onRaknetStateChange forwards state codes to the listener, ignoring them while none is set.
 */
package com.weldenor.raknet2;

import com.weldenor.raknetbase.NetStateListener;

public class RaknetClient {
    private long address;
    private NetStateListener listener;

    RaknetClient(){}

    public native int createClient(String ip, int  port, String local_ip, int local_port);

    public native int releaseClient();

    public native void addReceiveCB(int mid, RaknetDataCB callback);

    public native void removeReceiveCB(int mid);

    public native String getNetServer(String cookie, int subid);

    public RaknetDataSD createSender(int ssrc) {
        return new RaknetDataSDClient(address, ssrc);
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
