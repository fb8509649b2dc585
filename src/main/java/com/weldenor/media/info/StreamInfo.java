package com.weldenor.media.info;

/** What one stream reports: its id, format, direction ("up"/"down") and measured kbps. */
public class StreamInfo {
    protected long mid;
    protected String format;
    protected String direction;
    protected int bitrate;

    public void setMid(long mid) { this.mid = mid; }
    public void setFormat(String format) { this.format = format; }
    public void setDirection(String direction) { this.direction = direction; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
}
