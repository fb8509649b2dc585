package com.weldenor.media.info;

/** A video stream's info, with its measured frame rate and encoded size. */
public class StreamInfoVideo extends StreamInfo {
    protected int fps;
    protected int width;
    protected int height;

    public void setFps(int fps) { this.fps = fps; }

    public void setResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
