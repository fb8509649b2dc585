package com.weldenor.media.config;

/**
 * Media settings: what the camera captures and the bitrate-to-level table of the streams.
 */
public class Config {
    public CaptureCapture mCaptureCapture = new CaptureCapture();
    public StreamConfig mStreamConfig = new StreamConfig();

    /** Wanted camera size and frame rate. */
    public static class CaptureCapture {
        public int width = 1280;
        public int height = 720;
        public int fps = 25;
    }
}
