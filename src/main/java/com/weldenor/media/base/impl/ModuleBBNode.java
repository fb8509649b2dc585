package com.weldenor.media.base.impl;

/**
 * A node of the media graph: create() and destroy() run the onCreate/onDestroy hooks, and data
 * from the node before it arrives through onDataIn.
 */
public class ModuleBBNode {
    public void create() {
        onCreate();
    }

    public void destroy() {
        onDestroy();
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onDataIn(InputBufferData inputBufferData) {
    }
}
