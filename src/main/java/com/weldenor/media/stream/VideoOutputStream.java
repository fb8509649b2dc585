/*
 * Manages one camera capture that feeds a list of outgoing video streams, each made of an encoder
 * paired with a network sender. The constructor builds the capture through init(). startUpStream
 * then either creates a new stream via createOutputStreamAndroid, capped at getSupportMaxChn(), or
 * re-targets an existing one found by media id. changeUpStream and releaseOutStream tear streams
 * down. Every lookup scans mArray for a sender stream id. Subclasses replace init,
 * createOutputStreamAndroid, getStreamLevel and getSupportMaxChn to use other capture and encoder
 * kinds and channel layouts, while the lookup, bitrate and teardown logic here stays shared.
 */
package com.weldenor.media.stream;

import android.view.View;

import com.weldenor.media.capture.VideoCapture;
import com.weldenor.media.capture.VideoCaptureAndroid;
import com.weldenor.media.config.Config;
import com.weldenor.media.config.StreamLevel;
import com.weldenor.media.dispatcher.DistSender;
import com.weldenor.media.dispatcher.DistSenderDD;
import com.weldenor.media.encoder.VideoEncoder;
import com.weldenor.media.encoder.VideoEncoderAndroid;
import com.weldenor.media.encoder.VideoEncoderBase;
import com.weldenor.media.encoder.VideoEncoderFFmpeg;
import com.weldenor.media.info.StreamInfo;
import com.weldenor.media.info.StreamInfoVideo;
import com.weldenor.media.log.MLog;
import com.weldenor.raknetbase.NetManager;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoOutputStream extends BaseIOStream {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Shared by every OutputStream, each of whose encoders is linked to it; OutputStream.release
     * unlinks from whichever capture is current at that time.
     */
    protected VideoCapture mCapture = null;
    /**
     * Active streams in creation order; lookups by media id return the first match.
     */
    protected ArrayList<OutputStream> mArray = new ArrayList<OutputStream>();
    protected Config mConfig;

    /**
     * init runs here, after mConfig is set, so an overriding init can read mConfig but sees none
     * of its own class's field initializers applied yet.
     */
    public VideoOutputStream(int cameraID, int rotation, View view, Config config) {
        mConfig = config;
        init(cameraID, rotation, view);
    }

    protected void init(int cameraID, int rotation, View view) {
        mCapture = new VideoCaptureAndroid(cameraID, rotation, view, mConfig.mCaptureCapture);
    }

    /**
     * Uses VideoEncoderAndroid when forceAndroidEncoder is true, else VideoEncoderFFmpeg, both
     * sized from the level but given the explicit bitrate. The encoder is linked both ways with
     * the capture and onward to the sender before anything is created.
     */
    protected void createOutputStreamAndroid(StreamLevel config, int bitrate, long media_id, boolean forceAndroidEncoder, NetManager nm, int fromNet) {
        OutputStream out = new OutputStream();

        if (forceAndroidEncoder) {
            out.mEncoder = new VideoEncoderAndroid(config.getWidth(), config.getHeight(), bitrate, config.getFps());

        } else {
            out.mEncoder = new VideoEncoderFFmpeg(config.getWidth(), config.getHeight(), bitrate, config.getFps());
        }

        out.mSender = new DistSenderDD(media_id, 1, config.getFps(), config.getWidth(), config.getHeight(), 0, bitrate, 105, nm);

        // capture -> encoder -> sender
        mCapture.link((VideoEncoderBase) out.mEncoder);
        ((VideoEncoderBase) out.mEncoder).link(mCapture, 1);

        ((VideoEncoderBase) out.mEncoder).link((DistSenderDD) out.mSender, 0);

        // create records the level on the stream and creates the sender before the encoder; the
        // stream joins mArray only after that.
        out.create(config);
        mArray.add(out);
    }

    /**
     * Same as the six-argument form with fromNet 0.
     */
    public void startUpStream(long media_id, int bitrate, StreamLevel config, boolean forceAndroidEncoder, NetManager nm) {
        startUpStream(media_id, bitrate, config, forceAndroidEncoder, nm, 0);
    }

    /**
     * @param bitrate               码率
     * @param config                编码格式
     * @param forceAndroidEncoder   硬编还是软编
     */
    public void startUpStream(long media_id, int bitrate, StreamLevel config, boolean forceAndroidEncoder, NetManager nm, int fromNet) {
        // Any non-positive bitrate is rejected before lookup, so this method never removes a
        // stream; changeUpStream with 0 does that.
        if (bitrate <= 0) {
            MLog.e(TAG, "startUpStream but bitrate=" + bitrate);
            return;
        }
        OutputStream out = getOutputStream(media_id);
        if (null == out) {

            // The count cap guards only new streams; re-targeting an existing media id is never
            // refused for count.
            if (mArray.size() >= getSupportMaxChn()) {
                MLog.e(TAG, "createOutputStream no support more " + getSupportMaxChn() + " stream");
                return;
            }

            StreamLevel level = config;
            // With no explicit level, one is chosen from the bitrate alone; if that lookup yields
            // null, nothing is created.
            if (null == config) {
                 level = getStreamLevel(null, bitrate);
            }
            if (null == level) {
                MLog.e(TAG, "startUpStream but no stream level for bitrate=" + bitrate);
                return;
            }

            MLog.d(TAG, "add stream " + media_id + " bitrate=" + bitrate
                    + " config:" + level);

            createOutputStreamAndroid(level, bitrate, media_id, forceAndroidEncoder, nm, fromNet);

        } else {
            StreamLevel level;
            // For an existing stream its current level is passed to the lookup, and it comes back
            // unchanged when mConfig has no stream config.
            if (config == null) {
                level = getStreamLevel(out.streamLevel, bitrate);
            } else {
                level = config;
            }
            // A null level leaves the stream untouched, bitrate included.
            if (level != null) {
                MLog.d(TAG, "change stream " + media_id + " bitrate=" + bitrate
                        + " config:" + level);
                out.changeFormat(level, bitrate);
            }
        }
    }

    /**
     * Maximum concurrent streams for this class; startUpStream compares mArray.size() against it.
     */
    protected int getSupportMaxChn() {
        return 2;
    }

    /**
     * Always passes true as the first argument here. Returns the given level unchanged, possibly
     * null, when there is no stream config.
     */
    protected StreamLevel getStreamLevel(StreamLevel level, int bitrate) {
        if (null != mConfig && null != mConfig.mStreamConfig){
            return mConfig.mStreamConfig.getStreamLevelByBitrate(true, level, bitrate);
        }
        return level;
    }

    /**
     * Acts on the given OutputStream object directly and ignores null. A negative bitrate is not
     * rejected here and takes the level path like any other non-zero value.
     */
    public void changeUpStream(OutputStream out, int bitrate, StreamLevel config) {
        if (out != null) {
            if (bitrate == 0) {
                // 码率置0表示不需要再这个流
                out.release();
                mArray.remove(out);
            } else {
                StreamLevel level;
                if (config == null) {
                    level = getStreamLevel(out.streamLevel, bitrate);
                } else {
                    level = config;
                }
                if (level != null) {
                    MLog.d(TAG, "change stream " + out.getStreamID() + " bitrate=" + bitrate + " config:" + level);
                    out.changeFormat(level, bitrate);
                }
            }
        }
    }

    /**
     * Linear scan that returns null when no stream has this id. A stream whose sender is null
     * reports id 0, so looking up 0 can match it.
     */
    public OutputStream getOutputStream(long media_id) {
        for (OutputStream s : mArray) {
            if (s.getStreamID() == media_id) {
                return s;
            }
        }
        return null;
    }

    public void create() {
        MLog.i(TAG, "node list ######################################## create " + TAG);
        if (mCapture != null) {
            mCapture.create();
        }
    }

    /**
     * Destroys the capture first, then releases each stream and empties the list; mCapture itself
     * is not set to null.
     */
    public void release() {
        MLog.i(TAG, "node list ######################################## release " + TAG);
        if (mCapture != null) {
            mCapture.destroy();
        }
        for (OutputStream out : mArray) {
            out.release();
        }
        mArray.clear();
    }

    /**
     * The rotation and preview view are read from the old capture before it is destroyed. Every
     * live encoder is relinked to the new capture in both directions before it is created, so the
     * existing encoders and senders are reused. Returns early when the camera id is unchanged or
     * there is no capture.
     */
    public void changeCapture(int cameraID) {
        if (mCapture != null) {

            if (mCapture.getCameraID() == cameraID){
                MLog.d(TAG,"changeCapture but no change, cameraId="+cameraID);
                return;
            }

            int orientation = mCapture.getRotation();
            View view = mCapture.getTextureView();
            mCapture.destroy();

            VideoCapture capture = new VideoCaptureAndroid(cameraID, orientation, view, mConfig.mCaptureCapture);
            for (OutputStream out : mArray) {
                capture.link((VideoEncoderBase) out.mEncoder);
                ((VideoEncoderBase) out.mEncoder).link(capture, 1);
            }
            mCapture = capture;

            mCapture.create();
        }
    }

    /**
     * Uses the same match rule as getOutputStream, so only the first stream with this id is
     * released and removed.
     */
    public void releaseOutStream(long mid) {
        OutputStream out = null;
        for (OutputStream cell : mArray) {
            if (cell.getStreamID() == mid) {
                out = cell;
                break;
            }
        }
        if (out != null) {
            MLog.d(TAG, "releaseOutStream mid=" + mid);
            out.release();
            mArray.remove(out);
        }
    }

    public int getOutStreamSize() {
        if (mArray != null) {
            return mArray.size();
        }
        return 0;
    }

    /**
     * Returns the encoder's current bitrate for the first match, or 0 when the id is unknown.
     */
    public int getBitrate(long mid) {
        for (OutputStream out : mArray) {
            if (out.getStreamID() == mid) {
                return out.getBitRate();
            }
        }
        return 0;
    }

    /**
     * Sums each stream's encoder bitrate; for example, streams at 1000000 and 500000 give 1500000.
     */
    public int getBitrateAll() {
        int bitrate = 0;
        for (OutputStream out : mArray) {
            if (out != null) {
                bitrate += out.getBitRate();
            }
        }
        return bitrate;
    }

    /**
     * Returns 0 both for camera 0 and when there is no capture.
     */
    public int getCameraID() {
        if (mCapture != null) {
            return mCapture.getCameraID();
        }
        return 0;
    }

    public void setTextureView(View tv) {
        if (mCapture != null) {
            mCapture.setTextureView(tv);
        }
    }

    public View getTextureView() {
        if (mCapture != null) {
            return mCapture.getTextureView();
        }
        return null;
    }

    @Override
    public StreamInfo getInfo(long mid) {
        return super.getInfo(mid);
    }

    /**
     * Builds one entry per stream in mArray order; each entry is that stream's own reused
     * StreamInfoVideo, updated in place.
     */
    public ArrayList<StreamInfo> getInfoList(long sampleTime) {
        ArrayList<StreamInfo> list = new ArrayList<StreamInfo>();
        for (OutputStream out : mArray) {
            list.add(out.getInfo(sampleTime));
        }
        return list;
    }

    /**
     * Requests a key frame from the first stream with this id and returns false if none matches.
     */
    public boolean forceIFrame(long mid) {
        for (OutputStream out : mArray) {
            if (out.getStreamID() == mid) {
                out.mEncoder.forceIFrame();
                return true;
            }

        }
        return false;
    }

    /**
     * One outgoing stream: an encoder feeding a sender, the level it was last configured with, and
     * a reused stats object. It is an inner class so release can reach the outer object's current
     * capture.
     */
    public class OutputStream {

        public VideoEncoder mEncoder = null;
        public DistSender mSender = null;

        private StreamInfoVideo info = new StreamInfoVideo();

        public StreamLevel streamLevel;

        public void create(StreamLevel streamLevel) {
            MLog.i(TAG, "node list create OutputStream mid=" + getStreamID());

            this.streamLevel = streamLevel;

            // The sender is created first, so the info's mid can be taken from it.
            if (mSender != null) {
                mSender.create();
                info.setMid(mSender.getStreamID());
            }

            if (mEncoder != null) {
                mEncoder.create();
                String format = mEncoder.getFormat();
                // Maps "video/avc" to h264 and "video/hevc" to h265; any other format leaves the
                // info format as it was.
                if ("video/avc".equals(format)) {
                    info.setFormat("h264");
                } else if ("video/hevc".equals(format)) {
                    info.setFormat("h265");
                }
            }
            info.setDirection("up");
        }

        /**
         * Unlinks the encoder from the capture before destroying the encoder and then the sender.
         * It does not remove itself from mArray; callers do that.
         */
        public void release() {
            MLog.i(TAG, "node list release OutputStream mid=" + getStreamID());

            if (mCapture != null) {
                mCapture.unlink(mEncoder);
            }

            if (mEncoder != null) {
                mEncoder.destroy();
            }

            if (mSender != null) {
                mSender.destroy();
            }
        }

        public StreamInfo getInfo(long sampleTime) {
            if (mSender != null) {
                // sampleTime divides the bit count directly but is divided by 1000 before it
                // divides the frame count. For example, 250000 bytes and 60 frames over 2000 give
                // a bitrate of 250000*8/2000 = 1000 and an fps of 60/(2000/1000) = 30. Integer
                // division truncates both.
                info.setBitrate((int) (mSender.getDataSumDiff() * 8 / sampleTime));
                info.setFps((int) (mSender.getDataFpsDiff() / (sampleTime / 1000)));
            }
            if (mEncoder != null) {
                info.setResolution(mEncoder.getEncoderWidth(), mEncoder.getEncoderHeight());
            }
            return info;
        }

        /**
         * The stream id comes from the sender and is 0 when there is none.
         */
        public long getStreamID() {
            if (mSender != null) {
                return mSender.getStreamID();
            }
            return 0;
        }

        public void setBitRate(int bitrate) {
            if (mEncoder != null) {
                mEncoder.setBitrate(bitrate);
            }
        }

        public int getBitRate() {
            if (mEncoder != null) {
                return mEncoder.getBitrate();
            }
            return 0;
        }

        /**
         * Stores the new level even if both parts are null, then pushes the same size, bitrate and
         * fps to the encoder and the sender.
         */
        public void changeFormat(StreamLevel config, int bitrate) {
            streamLevel = config;

            if (mEncoder != null) {
                mEncoder.changeFormat(config.getWidth(), config.getHeight(), bitrate, config.getFps());
            }

            if (mSender != null) {
                mSender.changeFormat(config.getWidth(), config.getHeight(), bitrate, config.getFps());
            }
        }

        public int getEncoderHeight() {
            if (mEncoder != null){
                return mEncoder.getEncoderHeight();
            }
            return 0;
        }

        public StreamLevel getStreamLevel() {
            return streamLevel;
        }

        public void setStreamLevel(StreamLevel streamLevel) {
            this.streamLevel = streamLevel;
        }
    }
}
