/*
 * Base sender bound to one ssrc: both setStreamInfo overloads register only the ssrc and payload
 * type with native code, and both send entry points funnel into the subclass's send.
 */
package com.weldenor.raknet2;

import com.weldenor.raknetbase.NetSender;

public abstract class RaknetDataSD implements NetSender {
    protected long raknet_address;
    protected long address;
    private int ssrc;

    /**
     * The handle goes into raknet_address; this constructor leaves the protected address field at
     * 0.
     */
    public RaknetDataSD(long address, int ssrc) {
        this.raknet_address = address;
        this.ssrc = ssrc;
    }

    public void setStreamInfo(int ptTpye){
        init(ssrc, ptTpye);
    }

    public void setStreamInfo(int ptTpye, int width, int height, int frameRate, int bitrate, int channel, int sample){
        init(ssrc, ptTpye);
    }

    public void sendData(byte[] buf, int size, int len, long pts, int ntptime) {
        send(buf, size, len, pts, ntptime);
    }
    /**
     * sampleFactor is dropped, so audio travels the same send path as video.
     */
    public void sendAudio(byte[] buf, int size, int len, long pts, int ntptime, int sampleFactor) {
        send(buf, size, len, pts, ntptime);
    }

    public abstract void send(byte[] buf, int len, int mark, long pts, int sample);

    public void release() {
        releaseNative();
    }

    public native void init(int ssrc, int ptTpye);

    public native void releaseNative();
}
