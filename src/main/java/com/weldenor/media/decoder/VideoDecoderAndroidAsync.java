/*
 * Video decoder that passes every input on to the inherited onDataIn unchanged; this class adds no
 * decoding of its own.
 */
package com.weldenor.media.decoder;

import android.view.View;

import com.weldenor.media.base.impl.InputBufferData;

import java.util.concurrent.ArrayBlockingQueue;

public class VideoDecoderAndroidAsync extends VideoDecoder {
    private static final int CACHE_BUFFER_SIZE = 8;
    private ArrayBlockingQueue mArrayBlockingQueue;
    public VideoDecoderAndroidAsync(int max_width, int max_height, int fps, View textureView) {
        super(max_width, max_height, fps, textureView);
    }

    @Override
    public void onDataIn(InputBufferData inputBufferData) {
        super.onDataIn(inputBufferData);
    }
}
