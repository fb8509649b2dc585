// Stand-in for a settings bean of the device SDK (com.weldenor.sdk.model, not available).
package com.weldenor.sdk.model;

public class VideoInWhiteBalance {
    private String Mode = "Auto";
    private int GainBlue = 50, GainRed = 50;

    public String getMode() { return Mode; }
    public void setMode(String mode) { Mode = mode; }
    public int getGainBlue() { return GainBlue; }
    public void setGainBlue(int gain) { GainBlue = gain; }
    public int getGainRed() { return GainRed; }
    public void setGainRed(int gain) { GainRed = gain; }
}
