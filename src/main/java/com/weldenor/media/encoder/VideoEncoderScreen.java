/*
 * Records the screen through a MediaProjection, encodes it with MediaCodec, and wraps each encoded
 * frame with DHMedia before putOut. onCreateEncoder builds the frame packager, configures an
 * encoder with a surface input, and starts a ScreenHandler that feeds captured frames onto that
 * surface. Output arrives asynchronously through EncoderHandler: onOutputFormatChanged stores sps
 * and pps, and onOutputBufferAvailable copies each frame into h264, prepending sps and pps on key
 * frames, before wrapping it into outData. onReleaseEncoder tears down the codec, surface, screen
 * handler and packager, and changeFormat rebuilds all of them only when the orientation flips.
 */
package com.weldenor.media.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.weldenor.media.base.impl.OutDataVideo;
import com.weldenor.media.log.MLog;
import com.weldenor.media.screen.ScreenHandler;
import com.weldenor.media.utils.DHMedia;

import java.nio.ByteBuffer;

public class VideoEncoderScreen extends VideoEncoder<OutDataVideo, OutDataVideo> {
    private final String TAG = getClass().getSimpleName();

    //编码器
    private MediaCodec mEncoder;

    private ScreenHandler mScreenHandler;
    private Surface surface;
    /**
     * Stays null with the first two constructors; it is handed to ScreenHandler and stopped in
     * onDestroy.
     */
    private MediaProjection projection;

    public VideoEncoderScreen(int width, int height, int bitrate, int frameRate) {
        super(width, height, bitrate, frameRate);
    }

    public VideoEncoderScreen(int width, int height, int bitrate, int frameRate, String format) {
        super(width, height, bitrate, frameRate, format);
    }

    public VideoEncoderScreen(MediaProjection projection, int width, int height, int bitrate, int frameRate, String format) {
        super(width, height, bitrate, frameRate, format);
        this.projection = projection;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MLog.d(TAG, "start");
        startEncoder();
        MLog.d(TAG, "start end");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.d(TAG, "stop");
        stopEncoder();
        // The projection is stopped after the encoder and screen handler are released, and only on
        // API 21 or later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && projection != null) {
            projection.stop();
        }
        MLog.d(TAG, "stop end");
    }

    private void startEncoder() {
        onCreateEncoder();
    }

    private void stopEncoder() {
        onReleaseEncoder();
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
        MLog.d("changeFormat width" + width + " height" + height + " bitrate" + bitrate + " m_encoder_width" + m_encoder_width + " m_encoder_height" + m_encoder_height);
        // only an orientation change recreates the encoder
        if (width > height && m_encoder_width < m_encoder_height ||
                width < height && m_encoder_width > m_encoder_height) {
            // The old codec, surface and packager are released before the base stores the new
            // values, so startEncoder builds with the new size.
            stopEncoder();
            super.changeFormat(width, height, bitrate, frameRate);
            startEncoder();
        } else {
            MLog.d("changeFormat not support");
        }
    }

    private void onCreateEncoder() {
        // The packager is created before the codec with the same frame rate and size; its handle
        // is freed in onReleaseEncoder.
        pDHFramePointer = DHMedia.createDHFramePackager(2, m_encoder_frameRate, m_encoder_width, m_encoder_height);
        try {
            MLog.d(TAG, "onCreateEncoder width=" + m_encoder_width + " height=" + m_encoder_height + " fps=" + m_encoder_frameRate);
            MediaFormat format = MediaFormat.createVideoFormat(m_encoder_format, m_encoder_width, m_encoder_height);
            int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
            int frameRate = m_encoder_frameRate;
            // The stored bit rate is multiplied by 1000, so 2000 becomes 2000000 for KEY_BIT_RATE.
            int bitRate = (int) (m_encoder_bitrate * 1000);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            // KEY_I_FRAME_INTERVAL is in seconds, so a key frame is requested every three seconds.
            int iFrameInterval = 3;
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
            //创建编码器
            mEncoder = MediaCodec.createEncoderByType(m_encoder_format);
            // MediaCodec.Callback exists only from API 21 and must be set before configure for
            // asynchronous mode; it is the only path here that reads encoder output.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mEncoderHandler = new EncoderHandler();
                mEncoder.setCallback(mEncoderHandler);
            }
            //确认编码器配置
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            //从编码器创建一个输入Surface
            surface = mEncoder.createInputSurface();
            //启动编码器
            mEncoder.start();
        } catch (Exception e) {
            // A failure is only printed; the screen handler below is still created and started.
            e.printStackTrace();
        }
        // ScreenHandler renders the projection onto the encoder surface at the encoder size and
        // frame rate.
        mScreenHandler = new ScreenHandler(projection, surface, m_encoder_width, m_encoder_height, m_encoder_frameRate);
        mScreenHandler.start();
    }

    private EncoderHandler mEncoderHandler;

    private class EncoderHandler extends MediaCodec.Callback {

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            ByteBuffer outputBuffer = codec.getOutputBuffer(index);
            // encodeToVideoTrack reads flags, offset and size from mBufferInfo, so the info is
            // stored before the call.
            mBufferInfo = info;
            int size = encodeToVideoTrack(outputBuffer);
            // The codec buffer is released as soon as its bytes are in h264, so the codec can
            // reuse it while the frame is wrapped.
            codec.releaseOutputBuffer(index, false);
            // makeDHFrame wraps the first size bytes of h264 with the presentation time in
            // microseconds into outData.data, and its return value becomes outData.size.
            if (size > 0) {
                //做DH帧包装处理
                outData.size = DHMedia.makeDHFrame(pDHFramePointer, h264, 0, size, mBufferInfo.presentationTimeUs, outData.data);
                //写出
                putOut(outData, 0);
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            MLog.e("EncoderHandler", e.getDiagnosticInfo());
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            // Refreshes sps and pps, which key frames are prefixed with.
            resetOutputFormat();
        }
    }

    /**
     * 对编码的数据进行处理，写入h264缓冲区
     *
     * @param buffer 编码后的数据
     * @return 写出的数据真实长度
     */
    private int encodeToVideoTrack(ByteBuffer buffer) {
        int realSize = 0;
        //编解码配置帧，丢弃
        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            Log.d(TAG, "ignoring BUFFER_FLAG_CODEC_CONFIG");
            mBufferInfo.size = 0;
        }
        //信息大小为0，丢帧
        if (mBufferInfo.size == 0) {
            Log.d(TAG, "info.size == 0, drop it.");
            buffer = null;
        }
        // With a null buffer the result stays 0, which the caller treats as nothing to send.
        if (buffer != null) {
            //从开头开始
            buffer.position(mBufferInfo.offset);
            //设定有效数据的末尾
            buffer.limit(mBufferInfo.offset + mBufferInfo.size);

            byte[] h264 = this.h264;
            //写出sps pps数据
            if (mBufferInfo.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {//按sps pps i帧的顺序去码流
                realSize = mBufferInfo.size + sps.length + pps.length;
                //写出sps
                System.arraycopy(sps, 0, h264, 0, sps.length);
                //写出pps
                System.arraycopy(pps, 0, h264, sps.length, pps.length);
                //写出视频数据
                buffer.get(h264, sps.length + pps.length, mBufferInfo.size);
            } else {
                //写出普通帧数据
                buffer.get(h264, 0, mBufferInfo.size);
                realSize = mBufferInfo.size;
            }
        }
        return realSize;

    }

    /**
     * Both arrays hold 1000000 bytes, the limit for one frame with sps and pps and for its wrapped
     * form.
     */
    private OutDataVideo outData = new OutDataVideo(new byte[1000000]);
    private byte[] h264 = new byte[1000000];
    /**
     * Shared with encodeToVideoTrack and replaced by the info of each output callback.
     */
    private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    /**
     * Null until the first output format change.
     */
    private byte[] sps = null;
    private byte[] pps = null;

    /**
     * Packager handle from createDHFramePackager, used by makeDHFrame and freed in
     * onReleaseEncoder.
     */
    private long pDHFramePointer;

    /**
     * 从编码器输出格式重新获取sps pps
     */
    private void resetOutputFormat() {
        getSpsPpsByteBuffer(mEncoder.getOutputFormat());
    }

    /**
     * 获取spspps
     */
    private void getSpsPpsByteBuffer(MediaFormat newFormat) {
        // csd-0 must be present; a missing csd-1 gives an empty pps, so key frames then get only
        // sps prepended.
        sps = newFormat.getByteBuffer("csd-0").array();
        ByteBuffer csd1 = newFormat.getByteBuffer("csd-1");
        pps = csd1 != null ? csd1.array() : new byte[0];
    }

    @Override
    public void forceIFrame() {

    }

    /**
     * 结束
     */
    public void onReleaseEncoder() {
        //释放编码器
        if (mEncoder != null) {
            // The codec goes first, then its input surface, then the screen handler feeding it,
            // and the packager last.
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }
        //释放surface
        if (surface != null) {
            surface.release();
            surface = null;
        }
        //释放录屏
        if (mScreenHandler != null) {
            mScreenHandler.stop();
            mScreenHandler = null;
        }
        DHMedia.destroyDHFramePackager(pDHFramePointer);
    }
}
