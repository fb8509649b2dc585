/*
 * startCodec builds a DH packager of the H265 type for video/hevc, or the H264 type otherwise,
 * then configures the codec from the inherited fields. stopCodec tears both down, and changeFormat
 * runs stopCodec then startCodec to apply new values. onFrame stages each raw frame in a direct
 * buffer, queues it with a timestamp taken from a frame counter, and then drains all ready output,
 * so output leaves on the thread that feeds input. onFrame, changeFormat, startCodec, stopCodec
 * and forceIFrame are synchronized, so a restart never runs in the middle of a frame.
 */
package com.weldenor.media.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;

import com.weldenor.media.base.impl.OutDataVideo;
import com.weldenor.media.log.MLog;
import com.weldenor.media.utils.DHMedia;

import java.nio.ByteBuffer;

/**
 * Encodes the capture's YUV frames with MediaCodec. Each encoded frame, with SPS/PPS before key
 * frames, is wrapped by the DH frame packager and handed to the senders.
 */
public class VideoEncoderAndroid extends VideoEncoderBase {
    private final String TAG = getClass().getSimpleName();
    /**
     * Null before start and after a failed start; onFrame then drops every frame.
     */
    private MediaCodec mCodec;
    protected ByteBuffer mNewByte;
    private long mPackager;
    private final MediaCodec.BufferInfo mInfo = new MediaCodec.BufferInfo();
    private final OutDataVideo mOut = new OutDataVideo(new byte[0]);
    /**
     * Last codec-config output; empty until the codec emits one.
     */
    private byte[] mConfig = new byte[0];
    /**
     * Never reset, so timestamps keep rising across restarts.
     */
    private long mFrameCount;

    public VideoEncoderAndroid(int width, int height, int bitrate, int frameRate) {
        super(width, height, bitrate, frameRate);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startCodec();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCodec();
    }

    @Override
    public synchronized void changeFormat(int width, int height, int bitrate, int frameRate) {
        super.changeFormat(width, height, bitrate, frameRate);
        // Restarts only a running codec; after a failed start, the new values wait for the next
        // onCreate.
        if (mCodec != null) {
            stopCodec();
            startCodec();
        }
    }

    private synchronized void startCodec() {
        int type = "video/hevc".equals(m_encoder_format) ? DHMedia.DAHUA_VIDEO_ENCODE_TYPE.H265.getValue()
                : DHMedia.DAHUA_VIDEO_ENCODE_TYPE.H264.getValue();
        // Created before the codec, and destroyed by stopCodec even when the codec failed to
        // start.
        mPackager = DHMedia.createDHFramePackager(type, m_encoder_frameRate, m_encoder_width, m_encoder_height);
        // YUV 4:2:0 takes 1.5 bytes per pixel: 1280x720 needs 1,382,400 bytes.
        mNewByte = ByteBuffer.allocateDirect(m_encoder_width * m_encoder_height * 3 / 2);
        try {
            MediaFormat format = MediaFormat.createVideoFormat(m_encoder_format, m_encoder_width, m_encoder_height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, getPreferColorFormat());
            // The field is in kbps but MediaFormat wants bits per second, so 2048 becomes
            // 2,048,000.
            format.setInteger(MediaFormat.KEY_BIT_RATE, m_encoder_bitrate * 1000);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, m_encoder_frameRate);
            // Asks for a key frame every 2 seconds, about every 50 frames at 25 fps.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            // Runs after the standard keys, so a subclass can override any of them before
            // configure.
            onConfigMediaFormat(format);
            mCodec = MediaCodec.createEncoderByType(m_encoder_format);
            mCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mCodec.start();
        } catch (Exception e) {
            MLog.e(TAG, "start encoder failed: " + e);
            // Releases a codec created before the failure and leaves mCodec null; the packager
            // stays alive until stopCodec.
            if (mCodec != null) {
                mCodec.release();
            }
            mCodec = null;
        }
    }

    private synchronized void stopCodec() {
        if (mCodec != null) {
            try {
                mCodec.stop();
            } catch (Exception e) {
                MLog.e(TAG, "stop encoder failed: " + e);
            }
            mCodec.release();
            mCodec = null;
        }
        // Runs even with no codec, matching the packager that startCodec always creates.
        DHMedia.destroyDHFramePackager(mPackager);
    }

    protected void onConfigMediaFormat(MediaFormat format) {
    }

    public int getPreferColorFormat() {
        return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
    }

    /** Puts the frame into mNewData ready to read; this base copies it as it is. */
    protected void swapSizeOfYUV420(byte[] data, int dataWidth, int dataHeight, int encoderWidth, int encoderHeight, ByteBuffer mNewData) {
        mNewData.clear();
        // Copies at most the buffer's capacity: a larger frame is cut off, and a smaller one
        // leaves less to read.
        mNewData.put(data, 0, Math.min(data.length, mNewData.capacity()));
        // Sets the limit to the bytes written and the position to zero, ready for reading.
        mNewData.flip();
    }

    @Override
    public synchronized void onFrame(byte[] data, int width, int height) {
        if (mCodec == null) {
            return;
        }
        swapSizeOfYUV420(data, width, height, m_encoder_width, m_encoder_height, mNewByte);
        // Waits up to 10 ms (the timeout is in microseconds) for an input buffer; if none frees
        // up, this frame is dropped but drain still runs.
        int index = mCodec.dequeueInputBuffer(10000);
        if (index >= 0) {
            ByteBuffer input = mCodec.getInputBuffer(index);
            input.clear();
            // The duplicate reads without moving mNewByte's own position.
            ByteBuffer src = mNewByte.duplicate();
            int n = Math.min(src.remaining(), input.remaining());
            // Limits the copy to the space in the input buffer, since put would otherwise throw
            // BufferOverflowException.
            src.limit(src.position() + n);
            input.put(src);
            // Timestamp in microseconds from the frame count: at 25 fps, frame 50 is 2,000,000;
            // max(1, …) keeps a zero frame rate from dividing by zero.
            mCodec.queueInputBuffer(index, 0, n, mFrameCount++ * 1000000L / Math.max(1, m_encoder_frameRate), 0);
        }
        drain();
    }

    private void drain() {
        int index;
        // A timeout of 0 makes this non-blocking, and any negative answer, such as try-again or
        // format-changed, ends the loop.
        while ((index = mCodec.dequeueOutputBuffer(mInfo, 0)) >= 0) {
            if (mInfo.size > 0) {
                ByteBuffer output = mCodec.getOutputBuffer(index);
                output.position(mInfo.offset);
                if ((mInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec-config output is kept for later key frames and is not sent on its own.
                    mConfig = new byte[mInfo.size];
                    output.get(mConfig);
                } else {
                    boolean key = (mInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                    // Key frames carry the stored config first: 30 config bytes and a 5000-byte
                    // frame give 5030 bytes; before any config arrives, pre is 0.
                    int pre = key ? mConfig.length : 0;
                    byte[] frame = new byte[pre + mInfo.size];
                    System.arraycopy(mConfig, 0, frame, 0, pre);
                    output.get(frame, pre, mInfo.size);
                    // mOut's array only grows and is reused, so senders see its contents change
                    // with the next output.
                    if (mOut.data.length < frame.length + DHMedia.HEADER_LEN) {
                        mOut.data = new byte[frame.length + DHMedia.HEADER_LEN];
                    }
                    mOut.offset = 0;
                    // makeDHFrame writes into mOut.data and returns the length; a result of 0 or
                    // less sends nothing.
                    mOut.size = DHMedia.makeDHFrame(mPackager, frame, 0, frame.length, mInfo.presentationTimeUs, mOut.data);
                    if (mOut.size > 0) {
                        putOut(mOut, 0);
                    }
                }
            }
            // Every dequeued buffer is released, empty or not, so the codec does not run out of
            // output buffers.
            mCodec.releaseOutputBuffer(index, false);
        }
    }

    @Override
    public synchronized void forceIFrame() {
        if (mCodec != null) {
            Bundle params = new Bundle();
            // Requests a sync frame soon; ignored while no codec is running.
            params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            mCodec.setParameters(params);
        }
    }
}
