/*
 * Called with an int code each time the network state changes.
 */
package com.weldenor.raknetbase;

public interface NetStateListener {
    void onNetStateChange(int state);
}
