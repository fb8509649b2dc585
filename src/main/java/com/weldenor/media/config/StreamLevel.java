/*
 * Value object for one quality level: frame size, a bitrate range from bmin to bmax with a
 * preferred target, and a frame rate. The fields are package-visible so StreamConfig reads them
 * directly; the no-argument constructor leaves them all at zero.
 */
package com.weldenor.media.config;

public class StreamLevel {
    int width;
    int height;
    int bmin;
    int bmax;
    int  target;
    int fps;

    /**
     * Values are stored as given, with no check that target lies between bmin and bmax.
     */
    public StreamLevel(int width, int height, int bmin, int bmax, int target, int fps) {
        this.width = width;
        this.height = height;
        this.bmin = bmin;
        this.bmax = bmax;
        this.target = target;
        this.fps = fps;
    }

    public StreamLevel() {
    }

    /**
     * Both ends are inclusive: a level with bmin 300 and bmax 700 accepts both 300 and 700.
     */
    public boolean isInLevel(int bitrate) {
        return bitrate >= bmin && bitrate <= bmax;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getBmin() {
        return bmin;
    }

    public void setBmin(int bmin) {
        this.bmin = bmin;
    }

    public int getBmax() {
        return bmax;
    }

    public void setBmax(int bmax) {
        this.bmax = bmax;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    @Override
    public String toString() {
        return "StreamLevel{" +
                "height=" + height +
                ", width=" + width +
                ", bmin=" + bmin +
                ", bmax=" + bmax +
                ", target=" + target +
                ", fps=" + fps +
                '}';
    }
}
