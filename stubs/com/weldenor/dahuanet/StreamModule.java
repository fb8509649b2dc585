// Stand-in for the network device SDK's real-time stream (com.weldenor.dahuanet.StreamModule).
// With no device nothing arrives: the playing channel and its callback are only kept.
package com.weldenor.dahuanet;

public class StreamModule {
    private StreamCallback callback;
    private int channel = -1;

    public interface StreamCallback {
        void onData(byte[] data, int len);
    }

    public void startRealPlay(int chn, StreamCallback cb) {
        channel = chn;
        callback = cb;
    }

    public void stopRealPlay() {
        channel = -1;
        callback = null;
    }
}
