/*
 * Receives one data buffer together with its type and length.
 */
package com.weldenor.raknetbase;

import java.nio.ByteBuffer;

public interface NetDataCallback {
    void onData(ByteBuffer buf, int type, int len);
}
