/*
 * Forwards already encoded video for one camera channel from the video control service to putOut.
 * onCreate connects the service and calls startCapture, which posts an encoder settings request
 * through TS2000Helper and then registers this object as the listener for the channel and starts
 * its stream. onStreamData then hands each frame of that channel on through one reused
 * OutDataVideo. changeFormat posts a fresh settings request for the same channel, and onDestroy
 * stops the stream, unregisters the channel and removes the request.
 */
package com.weldenor.media.encoder;

import com.weldenor.media.base.impl.OutDataVideo;
import com.weldenor.media.log.MLog;
import com.weldenor.media.utils.TS2000Helper;
import com.weldenor.sdk.Weldenor;
import com.weldenor.sdk.video.IVideoControl;

/**
 * Takes an already encoded stream for one camera channel from the Weldenor video control and passes
 * it on. No encoding is done in this class.
 */
public class VideoEncoderHISI extends VideoEncoder<OutDataVideo, OutDataVideo> implements IVideoControl.IStreamListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * Camera channel used for the settings request, the stream listener registration and the
     * filter in onStreamData.
     */
    private int mChannel;

    public VideoEncoderHISI(int channel, int width, int height, int bitrate, int frameRate, String format) {
        super(width, height, bitrate, frameRate, format);
        mChannel = channel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is connected before startCapture, which uses Weldenor.getIVideoControl().
        Weldenor.connectService(null);
        startCapture();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCapture();
        // The settings request is removed only after the stream has been stopped and the channel
        // unregistered.
        TS2000Helper.removeRequest(mChannel);
    }

    private void startCapture() {
        // With a bit rate of zero or less nothing is requested or registered, so no frames arrive
        // for this channel.
        if (m_encoder_bitrate <= 0) {
            MLog.e(TAG, "start but mBitRate=" + m_encoder_bitrate);
            return;
        }
        // Only the exact string video/hevc selects H.265; any other format, including null, falls
        // back to H.264.
        String mode;
        if ("video/hevc".equals(m_encoder_format)) {
            mode = "H.265";
        } else {
            mode = "H.264";
        }
        // The sixth argument is 60 when b_use_I_frame is set and 65535 otherwise; the request is
        // posted before the listener is added and the stream started.
        TS2000Helper.EncoderData request = new TS2000Helper.EncoderData(mChannel, m_encoder_width, m_encoder_height, m_encoder_bitrate, m_encoder_frameRate, b_use_I_frame ? 60 : 0xFFFF, mode);
        TS2000Helper.addRequest(request);

        Weldenor.getIVideoControl().addCameraChannel(mChannel, this);
        Weldenor.getIVideoControl().startStream(mChannel);

    }

    @Override
    public void onStreamData(int channel, byte[] data, int len, int type, int pts) {
        // The listener can receive other channels, so only this channel is forwarded. The callback
        // array is passed as is, with its size taken from len.
        if (channel == mChannel) {
            //取码流
            outData.data = data;
            outData.offset = 0;
            outData.size = len;
            // The same outData object is refilled on every callback, so after putOut returns its
            // fields describe only the latest frame.
            putOut(outData, 0);
        }
    }

    private void stopCapture() {
        Weldenor.getIVideoControl().stopStream(mChannel);
        Weldenor.getIVideoControl().removeCameraChannel(mChannel);
    }

    public int getChannel() {
        return mChannel;
    }

    private OutDataVideo outData = new OutDataVideo();

    @Override
    public void changeFormat(int width, int height, int bitrate, int frameRate) {
        // An identical set of values returns early, so no duplicate settings request is posted.
        if (this.m_encoder_width == width &&
                this.m_encoder_height == height &&
                this.m_encoder_bitrate == bitrate &&
                this.m_encoder_frameRate == frameRate) {
            MLog.d("changeFormat but all same");
            return;
        }
        // The request below reads the m_encoder_ fields after this base call, so it carries the
        // new values.
        super.changeFormat(width, height, bitrate, frameRate);
        String mode;
        if ("video/hevc".equals(m_encoder_format)) {
            mode = "H.265";
        } else {
            mode = "H.264";
        }
        TS2000Helper.EncoderData request = new TS2000Helper.EncoderData(mChannel, m_encoder_width, m_encoder_height, m_encoder_bitrate, m_encoder_frameRate, b_use_I_frame ? 60 : 0xFFFF, mode);
        // Only a new request is posted; the running stream is not stopped or restarted here.
        TS2000Helper.addRequest(request);

    }

    @Override
    public void forceIFrame() {
        Weldenor.getIVideoControl().forceIFrame(mChannel);
    }
}
