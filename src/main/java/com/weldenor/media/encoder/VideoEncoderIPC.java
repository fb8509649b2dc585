/*
 * Pulls an encoded stream for one channel from a network SDK stream module and splits it into
 * whole frames for putOut. create sends resolution, frame rate, bit rate and fixed codec settings
 * to the encode module for channel chn, applies them with setEncodeConfig, and then starts real
 * play with this object as the callback. onData receives raw chunks: one that starts with the
 * characters D, H, A begins a frame whose length is read from its header, and later chunks are
 * appended to cache until that length is reached. cache, cache_len and request_len carry a partial
 * frame from one callback to the next.
 */
package com.weldenor.media.encoder;

import com.weldenor.dahuanet.EncodeModule;
import com.weldenor.dahuanet.NetSDKLib;
import com.weldenor.dahuanet.StreamModule;
import com.weldenor.media.base.impl.OutDataVideo;
import com.weldenor.media.log.MLog;
import com.weldenor.media.utils.DHMedia;

public class VideoEncoderIPC extends VideoEncoder<OutDataVideo, OutDataVideo> implements StreamModule.StreamCallback {
    protected final String TAG = getClass().getSimpleName();
    private StreamModule mStreamModule;
    private EncodeModule mEncodeModule;
    private int chn;

    public VideoEncoderIPC(int chn, int width, int height, int bitrate, int frameRate, String format) {
        super(width, height, bitrate, frameRate, format);
        this.chn = chn;
    }

    private OutDataVideo outData = new OutDataVideo();
    /**
     * Reassembly buffer of 512000 bytes; a frame longer than that cannot be held.
     */
    private byte[] cache = new byte[(int) (500 * 1024)];
    /**
     * cache_len counts the bytes held in cache; request_len is the expected length of the frame
     * being assembled, and 0 means none is pending.
     */
    private int cache_len;
    private int request_len;
    /**
     * Parsing f1 as hex gives 241, which as a byte is -15; chunks whose byte at index 4 equals it
     * are dropped.
     */
    private byte ignoredFrameType = (byte) Integer.parseInt("f1", 16);

    @Override
    public void create() {
        super.create();
        MLog.d(TAG, "create VideoEncoderIPC");
        mEncodeModule = NetSDKLib.getInstance().getEncodeModule();
        if (mEncodeModule != null) {
            mEncodeModule.updateResolve(m_encoder_width, m_encoder_height, chn);
            // The frame rate is capped at 25 before it is sent, and the capped value is also
            // stored; for example 30 becomes 25.
            if (m_encoder_frameRate > 25) {
                m_encoder_frameRate = 25;
            }
            mEncodeModule.updateFps(m_encoder_frameRate, chn);
            mEncodeModule.updateBitRate(m_encoder_bitrate, chn);
            // The mode sent is always H.264, whatever m_encoder_format holds.
            mEncodeModule.updateMode("H.264", chn);
            // The I-frame interval is twice the capped frame rate, so 25 fps gives 50.
            mEncodeModule.updateIFrameInterval(m_encoder_frameRate * 2, chn);
            mEncodeModule.updateBitRateControl(0, chn);
            MLog.d(TAG, "setEncodeConfig chn=" + chn + " w=" + m_encoder_width + " h=" + m_encoder_height + " fps=" + m_encoder_frameRate + " bitrate=" + m_encoder_bitrate);
            mEncodeModule.setEncodeConfig();
        }
        // Streaming starts only after the encoder settings have been sent, and only if a stream
        // module could be created.
        mStreamModule = NetSDKLib.getInstance().createStreamModule();
        if (mStreamModule != null) {
            mStreamModule.startRealPlay(chn, this);
        }
    }

    @Override
    public void onData(byte[] bytes, int i) {
        // A chunk beginning with D, H, A starts a new frame; any other chunk is treated as a
        // continuation of the pending one.
        if ('D' == bytes[0] && 'H' == bytes[1] && 'A' == bytes[2]) {
            if (ignoredFrameType == bytes[4]) {
                return;
            }
            // Length of the whole frame, read from its header; zero or less clears the assembly
            // state and drops the chunk.
            request_len = DHMedia.getLengthByDHData(bytes, i);
            if (request_len <= 0) {
                MLog.e(TAG, "invalid frame length " + request_len);
                request_len = 0;
                cache_len = 0;
                return;
            }
            // Three cases: the chunk is exactly one frame, it is only the start of one, or it
            // holds one whole frame plus the start of the next.
            if (request_len == i) {
                outData.data = bytes;
                outData.offset = 0;
                outData.size = i;
                putOut(outData, 0);
            } else {
                if (request_len > i) {
                    if (request_len > cache.length) {
                        MLog.e("too big");
                        request_len = 0;
                        cache_len = 0;
                        return;
                    }
                    // Example: request_len 5000 and a 2000-byte chunk store those 2000 bytes and
                    // wait for 3000 more.
                    System.arraycopy(bytes, 0, cache, 0, i);
                    cache_len = i;
                } else {
                    outData.data = bytes;
                    outData.offset = 0;
                    outData.size = request_len;
                    putOut(outData, 0);
                    // Example: a 3000-byte chunk with request_len 1200 forwards bytes 0 to 1199,
                    // copies the other 1800 to the front of cache and reads the next frame length
                    // from them.
                    int remain = i - request_len;
                    if (remain > cache.length) {
                        MLog.e("too big");
                        request_len = 0;
                        cache_len = 0;
                        return;
                    }
                    System.arraycopy(bytes, request_len, cache, 0, remain);
                    cache_len = remain;
                    request_len = DHMedia.getLengthByDHData(cache, cache_len);
                }
            }
        } else {
            // A continuation chunk with no pending frame is dropped.
            if (request_len <= 0) {
                return;
            }
            // The chunk is appended only if the total stays strictly below the cache size;
            // otherwise it is dropped and only logged.
            if (cache_len + i < cache.length) {
                System.arraycopy(bytes, 0, cache, cache_len, i);
                cache_len += i;
                if (request_len <= cache_len) {
                    outData.data = cache;
                    outData.offset = 0;
                    outData.size = request_len;
                    putOut(outData, 0);
                    // Continuing the 5000-byte example, a further 4000-byte chunk gives cache_len
                    // 6000; the first 5000 are forwarded and 1000 remain.
                    cache_len -= request_len;
                    if (cache_len > 0) {
                        // move the remaining bytes to the front of the cache
                        System.arraycopy(cache, request_len, cache, 0, cache_len);
                        // The leftover bytes are taken as the start of the next frame.
                        request_len = DHMedia.getLengthByDHData(cache, cache_len);
                    }
                }
            } else {
                MLog.e("too big");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStreamModule != null) {
            // Stops real play only if create obtained a stream module.
            mStreamModule.stopRealPlay();
        }
    }

    public int getChannel() {
        return chn;
    }

    @Override
    public void changeFormat(int width, int height, int bitrate, int frameRate) {
        if (this.m_encoder_width == width &&
                this.m_encoder_height == height &&
                this.m_encoder_bitrate == bitrate &&
                this.m_encoder_frameRate == frameRate) {
            MLog.d("changeFormat but all same");
            return;
        }
        super.changeFormat(width, height, bitrate, frameRate);
        // Only resolution, frame rate and bit rate are resent; the mode, I-frame interval and bit
        // rate control set in create are not. Nothing is sent when create found no encode module.
        if (mEncodeModule != null) {
            mEncodeModule.updateResolve(m_encoder_width, m_encoder_height, chn);
            if (m_encoder_frameRate > 25) {
                m_encoder_frameRate = 25;
            }
            mEncodeModule.updateFps(m_encoder_frameRate, chn);
            mEncodeModule.updateBitRate(m_encoder_bitrate, chn);
            MLog.d(TAG, "setEncodeConfig chn=" + chn + " w=" + m_encoder_width + " h=" + m_encoder_height + " fps=" + m_encoder_frameRate + " bitrate=" + m_encoder_bitrate);
            mEncodeModule.setEncodeConfig();
        }
    }

    @Override
    public void forceIFrame() {

    }
}
