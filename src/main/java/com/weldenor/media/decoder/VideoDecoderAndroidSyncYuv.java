/*
 * Decodes without a Surface: the input thread configures MediaCodec with no output surface and
 * passes each decoded output buffer to WeldenorJni. It also sends the frame size whenever the
 * output format changes. Key-frame requests are posted to the main thread through a Handler
 * created in onCreate, so onCreate must run before requestIFrame is called. Queueing, parsing,
 * input handling and pacing are inherited from VideoDecoderAndroidSync.
 */
package com.weldenor.media.decoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.weldenor.media.log.MLog;
import com.weldenor.media.utils.DHMedia;
import com.weldenor.sdk.WeldenorJni;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Same input path, but the codec has no Surface and decoded frames are passed to WeldenorJni as raw
 * buffers.
 */
public class VideoDecoderAndroidSyncYuv extends VideoDecoderAndroidSync {

    private final String TAG = getClass().getSimpleName();

    /**
     * Main-looper handler; it stays null until onCreate.
     */
    private Handler mHandler;
    public VideoDecoderAndroidSyncYuv(long streamId, View view, VideoDecoder.VideoDecoderCallback listener) {
        super(streamId, view, listener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void startThread() {
        super.startThread();
    }

    private FileOutputStream fileOutputStream = null;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fileOutputStream != null){
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileOutputStream = null;
        }
    }

    @Override
    protected InputThread createInputThread() {
        return new YUVInputThread();
    }

    /**
     * Runs onNeedIFrame on the main thread instead of the calling thread. The Runnable is built
     * once and reused for every post.
     */
    @Override
    protected void requestIFrame() {
        if (requestIRunnable == null) {
            requestIRunnable = new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onNeedIFrame();
                    }
                }
            };
        }

        mHandler.post(requestIRunnable);
    }

    class YUVInputThread extends InputThread {

        /**
         * Same payload mapping as startMediaCodec, but it sets neither format nor
         * dequeueInput_timeoutUs. getFormat therefore keeps returning an empty string, and the
         * input wait stays at 200 ms even for H.265.
         */
        @Override
        protected void createDecoder(int payLoad) {
            MLog.i(TAG, "start mediacodec mid=" + streamId + " playLoad" + payLoad);
            MediaCodec _mediaCodec = null;
            try {
                String codecType;
                if (payLoad == DHMedia.DAHUA_VIDEO_ENCODE_TYPE.H264.getValue()) {
                    codecType = MediaFormat.MIMETYPE_VIDEO_AVC;
                } else if ((payLoad == DHMedia.DAHUA_VIDEO_ENCODE_TYPE.H264_DH.getValue())) {
                    codecType = MediaFormat.MIMETYPE_VIDEO_AVC;
                } else if (payLoad == DHMedia.DAHUA_VIDEO_ENCODE_TYPE.H264_GBE.getValue()) {
                    codecType = MediaFormat.MIMETYPE_VIDEO_AVC;
                } else if (payLoad == DHMedia.DAHUA_VIDEO_ENCODE_TYPE.H265.getValue()) {
                    codecType = MediaFormat.MIMETYPE_VIDEO_HEVC;
                } else {
                    return;
                }

                _mediaCodec = MediaCodec.createDecoderByType(codecType);
                MediaFormat mediaFormat = MediaFormat.createVideoFormat(codecType, m_max_width, m_max_height);
                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, m_frameRate);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, 47);
                // With no Surface, decoded frames stay in output buffers for dequeueOutput to
                // read.
                _mediaCodec.configure(mediaFormat, null, null, 0);
                _mediaCodec.start();
                mediaCodec = _mediaCodec;
                MLog.i(TAG, "start mediacodec success mid=" + streamId);
            } catch (Exception e) {
                e.printStackTrace();
                // mediaCodec is assigned only after start succeeds, so a codec created before a
                // failure is released here and never stored.
                if (_mediaCodec != null && mediaCodec != _mediaCodec) {
                    _mediaCodec.release();
                }
            }
        }

        @Override
        protected int doDecode(ByteBuffer chnbuffer, int offset, int length, boolean lastInfo) {
            return super.doDecode(chnbuffer, offset, length, lastInfo);
        }

        /**
         * Like the base drain, it handles at most two buffers per call. Each buffer goes to
         * WeldenorJni._sendYuvBuffer and is released with render false, returning it to the codec
         * as soon as that call returns.
         */
        @Override
        protected int dequeueOutput() {
            int cnt = 2;
            int outputBufferIndex = -1;
            while (cnt > 0) {
                cnt -= 1;
                outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 100);
                if (outputBufferIndex >= 0) {
                    ByteBuffer buff = mediaCodec.getOutputBuffers()[outputBufferIndex];
                    WeldenorJni._sendYuvBuffer(buff);
                    mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {

                    break;
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    MLog.i(TAG, "INFO_OUTPUT_BUFFERS_CHANGED mid=" + streamId);
                    break;
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MLog.i(TAG, "INFO_OUTPUT_FORMAT_CHANGED mid=" + streamId);
                    try {
                        MediaFormat outputFormat = mediaCodec.getOutputFormat();
                        m_real_width = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
                        m_real_height = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                        // The native side receives the new width and height each time the output
                        // format changes.
                        WeldenorJni._sendYuvInfo(m_real_width, m_real_height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                } else {
                    MLog.d(TAG, "H264Decode, outputBufferIndex" + outputBufferIndex + " mid=" + streamId);
                    break;
                }
            }
            return outputBufferIndex;
        }

        @Override
        void onThreadStart() {
            super.onThreadStart();
        }

        @Override
        void onThreadStop() {
            super.onThreadStop();
        }
    }

}
