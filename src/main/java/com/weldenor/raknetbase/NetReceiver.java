package com.weldenor.raknetbase;

import java.nio.ByteBuffer;

/** Receives the frames of one media id. */
public interface NetReceiver {
    /** Hands a delivered buffer back once it has been used. */
    void addCallback(ByteBuffer buf);

    void setCallback(NetDataCallback cb);

    long getMid();

    int setReceiveState(int status);

    int requestIFrame();
}
