// Stand-in for a settings bean of the device SDK (com.weldenor.sdk.model, not available).
package com.weldenor.sdk.model;

public class VideoInDenoise {
    private int Level2D, Level3D;

    public int get2DLevel() { return Level2D; }
    public void set2DLevel(int level) { Level2D = level; }
    public int get3DLevel() { return Level3D; }
    public void set3DLevel(int level) { Level3D = level; }
}
