// Stand-in for a settings bean of the device SDK (com.weldenor.sdk.model, not available).
package com.weldenor.sdk.model;

public class VideoColor {
    private int Style, Contrast = 50, Saturation = 50, Gamma = 50, Brightness = 50;

    public int getStyle() { return Style; }
    public void setStyle(int style) { Style = style; }
    public int getContrast() { return Contrast; }
    public void setContrast(int contrast) { Contrast = contrast; }
    public int getSaturation() { return Saturation; }
    public void setSaturation(int saturation) { Saturation = saturation; }
    public int getGamma() { return Gamma; }
    public void setGamma(int gamma) { Gamma = gamma; }
    public int getBrightness() { return Brightness; }
    public void setBrightness(int brightness) { Brightness = brightness; }
}
