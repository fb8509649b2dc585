/*
 * Client-side sender: the byte-array and ByteBuffer paths both call the native sendToServer,
 * adding the connection handle from the constructor (raknet_address) and the inherited address
 * field.
 */
package com.weldenor.raknet2;

import java.nio.ByteBuffer;

public class RaknetDataSDClient extends RaknetDataSD {
    public RaknetDataSDClient(long address, int ssrc) {
        super(address, ssrc);
    }

    /**
     * Overrides a ByteBuffer sendData that RaknetDataSD leaves to the NetSender interface.
     */
    @Override
    public void sendData(ByteBuffer buf, int size, int len, long pts, int ntptime) {
        sendToServer(buf, size, len, pts, raknet_address, ntptime, address);
    }

    @Override
    public void send(byte[] buf, int len, int offset, long pts, int ntptime) {
        sendToServer(buf, len, offset, pts, raknet_address, ntptime, address);
    }

    private native void sendToServer(byte[] buf, int len, int offset, long pts, long raknetAddress, int ntptime, long address);
    private native void sendToServer(ByteBuffer buf, int len, int offset, long pts, long raknetAddress, int ntptime, long address);
}
