/*
 * Declares per-stream sending: stream info, byte-array and ByteBuffer video sends, audio sends and
 * release. DistSenderDD uses the seven-argument setStreamInfo, the byte-array sendData and
 * release.
 */
package com.weldenor.raknetbase;

import java.nio.ByteBuffer;

/** Sends the frames of one media id. */
public interface NetSender {
    void setStreamInfo(int ptType);

    void setStreamInfo(int ptType, int width, int height, int frameRate, int bitrate, int chn, int sample);

    void sendData(byte[] buf, int size, int len, long pts, int ntptime);

    void sendData(ByteBuffer buf, int size, int len, long pts, int ntptime);

    void sendAudio(byte[] buf, int size, int len, long pts, int ntptime, int sampleFactor);

    void release();
}
