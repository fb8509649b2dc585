/*
 * Feeds encoded audio into a WebRtcVoe decoder channel keyed by mChannel; onCreate creates the
 * channel and onDestroy releases it.
 */
package com.weldenor.media.decoder;

import com.weldenor.media.base.impl.InputBufferData;
import com.weldenor.webrtcvoe.WebRtcVoe;

public class AudioDecoderAndroid extends AudioDecoder {
    public AudioDecoderAndroid(int channel) {
        super(channel);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WebRtcVoe.createDecChannel(mChannel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebRtcVoe.releaseDecChannel(mChannel);
    }

    @Override
    public void onDataIn(InputBufferData inputBufferData) {
        // The buffer is read from offset 0 for len bytes, while onData below takes an explicit
        // offset.
        WebRtcVoe.putDecData(inputBufferData.buffer, 0, inputBufferData.len , mChannel);
    }

    @Override
    public void onData(byte[] data, int offset, int dataLen) {
        WebRtcVoe.putDecData(data, offset, dataLen , mChannel);
    }
}
