// Stand-in for the native voice engine (com.weldenor.webrtcvoe.WebRtcVoe, JNI, not available).
// No audio device: decode channels exist between create and release and count what they get.
package com.weldenor.webrtcvoe;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class WebRtcVoe {
    private static final Map<Integer, Long> decChannels = new HashMap<>();
    private static long mixedBytes;

    public static synchronized void createDecChannel(int channel) {
        decChannels.put(channel, 0L);
    }

    public static synchronized void releaseDecChannel(int channel) {
        decChannels.remove(channel);
    }

    public static synchronized void putDecData(byte[] data, int offset, int len, int channel) {
        Long n = decChannels.get(channel);
        if (n != null) decChannels.put(channel, n + len);
    }

    public static synchronized void putDecData(ByteBuffer data, int offset, int len, int channel) {
        Long n = decChannels.get(channel);
        if (n != null) decChannels.put(channel, n + len);
    }

    public static synchronized void putExtChannelMixWithMic(byte[] data, int len) {
        mixedBytes += len;
    }

    public static synchronized void terminate() {
        decChannels.clear();
        mixedBytes = 0;
    }
}
