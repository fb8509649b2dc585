// Stand-in for a settings bean of the device SDK (com.weldenor.sdk.model, not available).
package com.weldenor.sdk.model;

public class VideoInSharpness {
    private int Level = 50;

    public int getLevel() { return Level; }
    public void setLevel(int level) { Level = level; }
}
