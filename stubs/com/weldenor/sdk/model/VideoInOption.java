// Stand-in for a settings bean of the device SDK (com.weldenor.sdk.model, not available).
package com.weldenor.sdk.model;

public class VideoInOption {
    private boolean Inverted;
    private int Rotate;

    public boolean isInverted() { return Inverted; }
    public void setInverted(boolean inverted) { Inverted = inverted; }
    public void setRotate(int rotate) { Rotate = rotate; }
}
