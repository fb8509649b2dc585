package com.weldenor.raknetbase;

/** A network session that makes the senders of its media ids. */
public interface NetManager {
    NetSender createSender(long mid, int payloadType, int width, int height, int fps, int bitrate, int sampleRate);
}
