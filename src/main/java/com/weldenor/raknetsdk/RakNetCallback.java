package com.weldenor.raknetsdk;

/** Session events (RakNet.EVENT_*) with their data. */
public interface RakNetCallback {
    void onEvent(int type, String data);
}
