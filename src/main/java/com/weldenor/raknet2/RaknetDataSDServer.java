/*
 * Server-side sender: both payload forms go to the native sendToClient together with the
 * connection handle raknet_address and the inherited address field.
 */
package com.weldenor.raknet2;

import java.nio.ByteBuffer;

public class RaknetDataSDServer extends RaknetDataSD {
    public RaknetDataSDServer(long address, int ssrc) {
        super(address, ssrc);
    }

    @Override
    public void sendData(ByteBuffer buf, int size, int len, long pts, int ntptime) {
        sendToClient(buf, size, len, pts, raknet_address, ntptime, address);
    }

    /**
     * Reached through RaknetDataSD.sendData and sendAudio for byte-array payloads.
     */
    @Override
    public void send(byte[] buf, int len, int offset, long pts, int ntptime) {
        sendToClient(buf, len, offset, pts, raknet_address, ntptime, address);
    }

    public native void sendToClient(byte [] buf, int len, int offset, long pts, long raknetAddress, int ntptime, long address);
    public native void sendToClient(ByteBuffer buf, int len, int offset, long pts, long raknetAddress, int ntptime, long address);
}
