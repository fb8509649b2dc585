// Stand-in for a settings bean of the device SDK (com.weldenor.sdk.model, not available).
package com.weldenor.sdk.model;

import java.util.Arrays;
import java.util.List;

public class VideoInFocus {
    /** Far focus limits the camera offers, in centimetres. */
    public static List<Integer> FocusFarLimitRange = Arrays.asList(100, 200, 300, 500, 1000, 2000, 5000);
    private int Mode = 2;
    private int Sensitivity = 1;
    private String FocusLimitSelectMode = "Auto";
    private Integer FocusFarLimit = FocusFarLimitRange.get(0);

    public int getMode() { return Mode; }
    public void setMode(int mode) { Mode = mode; }
    public int getSensitivity() { return Sensitivity; }
    public void setSensitivity(int sensitivity) { Sensitivity = sensitivity; }
    public String getFocusLimitSelectMode() { return FocusLimitSelectMode; }
    public void setFocusLimitSelectMode(String mode) { FocusLimitSelectMode = mode; }
    public int getFocusFarLimit() { return FocusFarLimit; }
    public void setFocusFarLimit(Integer limit) { FocusFarLimit = limit; }
}
