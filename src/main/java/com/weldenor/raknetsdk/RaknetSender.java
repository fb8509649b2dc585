/*
 * Sender for one mid: stream parameters and payloads go to native methods together with the stored
 * mid and the nativeInfo handle. The package constructor used by RakNetJni.createSender pushes
 * stream info at once, whereas the public one stores only the mid, unmapped, and leaves
 * setStreamInfo to the caller.
 */
package com.weldenor.raknetsdk;

import com.weldenor.raknetbase.NetSender;

import java.nio.ByteBuffer;

public class RaknetSender implements NetSender {
    private long nativeInfo;
    private long mid;

    public RaknetSender(long mid) {
        this.mid = mid;
    }

    RaknetSender(long mid, int profileIdc, int videoWidth, int videoHeight, int videoFps,
                 int videoBitrate, int audioSampleRate, int audioChannels) {
        this.mid = mid;
        _setStreamInfo(profileIdc, videoWidth, videoHeight, videoFps, videoBitrate,
                audioSampleRate, audioChannels);
    }

    private native int _send(byte[] buf, int mark, int length, long mid, long pts, int rate, long sender);
    private native int _send(ByteBuffer buf, int mark, int length, long mid, long pts, int rate, long sender);
    private native int _sendAudio(byte[] buf, int mark, int length, long mid, long pts, int rate, long sender, int sampleFactor);
    public native int _setStreamInfo(int profileIdc, int videoWidth, int videoHeight, int videoFps,
                       int videoBitrate, int audioSampleRate, int audioChannels);
    public native int _release();

    /**
     * Only the payload type is set; every video and audio field is sent as 0.
     */
    public void setStreamInfo(int ptTpye){
        _setStreamInfo(ptTpye, 0, 0, 0, 0, 0, 0);
    }

    /**
     * chn and sample swap places here so that sample lands in audioSampleRate and chn in
     * audioChannels.
     */
    public void setStreamInfo(int ptTpye, int width, int height, int frameRate, int bitrate, int chn, int sample){
        _setStreamInfo(ptTpye, width, height, frameRate, bitrate, sample, chn);
    }

    /**
     * size goes into _send's mark parameter and len into length.
     */
    public void sendData(byte[] buf, int size, int len, long pts, int ntptime) {
        _send(buf, size, len, mid, pts, ntptime, nativeInfo);
    }

    public void sendData(ByteBuffer buf, int size, int len, long pts, int ntptime) {
        _send(buf, size, len, mid, pts, ntptime, nativeInfo);
    }

    public void sendAudio(byte[] buf, int size, int len, long pts, int ntptime, int sampleFactor) {
        _sendAudio(buf, size, len, mid, pts, ntptime, nativeInfo, sampleFactor);
    }

    public void release() {
        _release();
    }
}
