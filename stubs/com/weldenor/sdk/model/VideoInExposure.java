// Stand-in for a settings bean of the device SDK (com.weldenor.sdk.model, not available).
package com.weldenor.sdk.model;

public class VideoInExposure {
    private int AntiFlicker, Gain, WideDynamicRangeMode, GlareInhibition, Backlight;

    public int getAntiFlicker() { return AntiFlicker; }
    public void setAntiFlicker(int v) { AntiFlicker = v; }
    public int getGain() { return Gain; }
    public void setGain(int v) { Gain = v; }
    public int getWideDynamicRangeMode() { return WideDynamicRangeMode; }
    public void setWideDynamicRangeMode(int v) { WideDynamicRangeMode = v; }
    public int getGlareInhibition() { return GlareInhibition; }
    public void setGlareInhibition(int v) { GlareInhibition = v; }
    public int getBacklight() { return Backlight; }
    public void setBacklight(int v) { Backlight = v; }
}
