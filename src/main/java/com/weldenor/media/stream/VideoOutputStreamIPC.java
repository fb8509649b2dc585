/*
 * Variant with no capture object. init only records the camera id, so mCapture stays null and the
 * base create, release and changeCapture leave capture alone. Each stream gets a VideoEncoderIPC
 * channel that feeds its sender directly. fromNet 0 selects channel 1; any other value takes
 * channel 0, then 2.
 */
package com.weldenor.media.stream;

import android.view.View;

import com.weldenor.media.config.Config;
import com.weldenor.media.config.StreamLevel;
import com.weldenor.media.dispatcher.DistSenderDD;
import com.weldenor.media.encoder.VideoEncoderIPC;
import com.weldenor.media.log.MLog;
import com.weldenor.raknetbase.NetManager;

public class VideoOutputStreamIPC extends VideoOutputStream {

    /**
     * Shadows the base TAG with the same value; the base class's own logging keeps using its own
     * field.
     */
    protected final String TAG = getClass().getSimpleName();

    // set from init(), which runs inside the super constructor
    private int mCameraID;

    public VideoOutputStreamIPC(int cameraID, int rotation, View view, Config config) {
        super(cameraID, rotation, view, config);
    }

    @Override
    protected void init(int cameraID, int rotation, View view) {
        // mCameraID has no initializer, so this value, set during the super constructor, is not
        // overwritten afterwards.
        mCameraID = cameraID;
    }

    @Override
    public void create() {
        super.create();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    protected void createOutputStreamAndroid(StreamLevel config, int bitrate, long media_id, boolean forceAndroidEncoder, NetManager nm, int fromNet) {

        MLog.d(TAG,"createOutputStreamAndroid level"+config);

        OutputStream out = new OutputStream();

        // Channel 1 holds one stream at most; a second fromNet 0 request returns without adding a
        // stream.
        if (fromNet == 0){
            for (OutputStream cell : mArray){
                if (((VideoEncoderIPC)cell.mEncoder).getChannel() == 1){
                    return;
                }
            }

            out.mEncoder = new VideoEncoderIPC(1, config.getWidth(), config.getHeight(), bitrate, config.getFps(),"video/avc");
            MLog.d(TAG,"createOutputStream channel=1");

        } else {

            boolean hasCh0 = false;
            boolean hasCh2 = false;

            for (OutputStream cell : mArray){
                int ch = ((VideoEncoderIPC)cell.mEncoder).getChannel();
                if (ch == 0) {
                    hasCh0 = true;
                } else if (ch == 2){
                    hasCh2 = true;
                }
            }

            int ch = 0;
            if (!hasCh0) {
                ch = 0;
                out.mEncoder = new VideoEncoderIPC(ch, config.getWidth(), config.getHeight(), bitrate, config.getFps(), "video/avc");
                MLog.d(TAG,"createOutputStream channel="+ch);
            } else if (!hasCh2) {
                // Once channels 0 and 2 are both taken, any request with a non-zero fromNet is
                // refused.
                ch = 2;
                out.mEncoder = new VideoEncoderIPC(ch, config.getWidth(), config.getHeight(), bitrate, config.getFps(), "video/avc");
                MLog.d(TAG,"createOutputStream channel="+ch);
            } else {
                MLog.e(TAG,"createOutputStream more than 3");
                return;
            }
        }

        if (out.mEncoder == null)
            return;

        out.mSender = new DistSenderDD(media_id, 1, config.getFps(), config.getWidth(), config.getHeight(), 0, bitrate,105,nm);

        ((VideoEncoderIPC)out.mEncoder).link((DistSenderDD) out.mSender, 0);
        out.create(config);
        mArray.add(out);
    }

    /**
     * Overridden because mCapture is null here, so the base version would report 0 for every
     * camera.
     */
    @Override
    public int getCameraID() {
        return mCameraID;
    }

    protected int getSupportMaxChn() {
        return 3;
    }

}
