/*
 * Stores one encoder request per channel and, when one is added, pushes its size, bitrate, frame
 * rate, gop and mode to the SDK's video control. Both methods are synchronized on the class, which
 * guards the shared HashMap.
 */
package com.weldenor.media.utils;

import com.weldenor.sdk.Weldenor;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the encoder request of each TS2000 camera channel and applies it to the device.
 */
public class TS2000Helper {
    private static final Map<Integer, EncoderData> requests = new HashMap<>();

    public static class EncoderData {
        public final int channel, width, height, bitrate, fps, gop;
        public final String mode;

        public EncoderData(int channel, int width, int height, int bitrate, int fps, int gop, String mode) {
            this.channel = channel;
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
            this.fps = fps;
            this.gop = gop;
            this.mode = mode;
        }
    }

    public static synchronized void addRequest(EncoderData data) {
        // A new request for a channel replaces the old one.
        requests.put(data.channel, data);
        Weldenor.getIVideoControl().setStreamFormat(data.channel, data.width, data.height, data.bitrate,
                data.fps, data.gop, data.mode);
    }

    public static synchronized void removeRequest(int channel) {
        // Only forgets the stored request; nothing is sent to the device.
        requests.remove(channel);
    }
}
