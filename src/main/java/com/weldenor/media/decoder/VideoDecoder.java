/*
 * Abstract base for video decoder nodes. It holds the output view, the frame rate, the maximum and
 * actual frame sizes, and a callback through which subclasses report readiness, release, key-frame
 * requests and cached data.
 */
package com.weldenor.media.decoder;

import android.view.View;

import com.weldenor.media.base.impl.ModuleBBNode;

import java.nio.ByteBuffer;

public abstract class VideoDecoder extends ModuleBBNode {
    protected View textureView;
    /**
     * Volatile, so a frame rate written on one thread is seen by readers on other threads.
     */
    protected volatile int m_frameRate;
    /**
     * The actual size starts at 0 and nothing here updates it, so getWidth and getHeight return 0
     * unless a subclass sets these fields.
     */
    protected int m_real_width = 0, m_real_height = 0, m_max_width = 1920, m_max_height = 1080;
    protected VideoDecoderCallback mCallback;

    public VideoDecoder(int max_width, int max_height, int fps, View textureView) {
        m_max_width = max_width;
        m_max_height = max_height;
        m_frameRate = fps;
        this.textureView = textureView;
    }

    public VideoDecoder(int max_width, int max_height, int fps, View textureView, VideoDecoderCallback vDecoderCallback) {
        m_max_width = max_width;
        m_max_height = max_height;
        m_frameRate = fps;
        this.textureView = textureView;
        this.mCallback = vDecoderCallback;
    }

    public View getVideoView() {
        return textureView;
    }

    public void getVideoView(View textureView) {
        this.textureView = textureView;
    }

    public int getWidth() {
        return m_real_width;
    }

    public int getHeight() {
        return m_real_height;

    }

    public int getFrameRate() {
        return m_frameRate;
    }

    public String getFormat() {
        return "";
    }
    public interface VideoDecoderCallback {
        void onDecoderReady();

        void onDecoderRelease();

        void onNeedIFrame();

        void onAddCache(ByteBuffer nal_buf);
    }
}
