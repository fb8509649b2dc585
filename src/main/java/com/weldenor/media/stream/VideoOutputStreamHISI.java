/*
 * Stream manager where each camera owns fixed encoder channels: camera 0 fills channels 0, 2 and 4
 * in that order, and camera 1 only ever gets channel 1. Encoders feed their senders directly, with
 * no capture link. When HDMI audio is enabled, creating camera 1's stream also registers this
 * object for HDMI audio data. That data is optionally appended to a file and always mixed into the
 * microphone channel. release stops that input and closes the file.
 */
package com.weldenor.media.stream;

import android.os.Environment;
import android.view.View;

import com.weldenor.media.capture.VideoCaptureHISI;
import com.weldenor.media.config.Config;
import com.weldenor.media.config.StreamLevel;
import com.weldenor.media.dispatcher.DistSenderDD;
import com.weldenor.media.encoder.VideoEncoderHISI;
import com.weldenor.media.log.MLog;
import com.weldenor.raknetbase.NetManager;
import com.weldenor.sdk.Weldenor;
import com.weldenor.sdk.audio.IAudioControl;
import com.weldenor.webrtcvoe.WebRtcVoe;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoOutputStreamHISI extends VideoOutputStream implements IAudioControl.IAudioStreamListener {

    /**
     * When true, creating camera 1's channel-1 stream starts HDMI audio input, and release stops
     * it.
     */
    private boolean bHDMIAudio;
    /**
     * Passed to each new encoder's setUseIFrame before its sender is created.
     */
    private boolean bUseIFrame;

    public VideoOutputStreamHISI(int cameraID, int rotation, View view, Config config, boolean hdmi, boolean useIFrame) {
        super(cameraID, rotation, view, config);
        bHDMIAudio = hdmi;
        bUseIFrame = useIFrame;
    }

    /**
     * Runs from the super constructor, so bHDMIAudio and bUseIFrame are still false at this point.
     */
    protected void init(int cameraID, int rotation, View view) {
        mCapture = new VideoCaptureHISI(cameraID, rotation, view, mConfig.mCaptureCapture);
    }

    @Override
    protected void createOutputStreamAndroid(StreamLevel config, int bitrate, long media_id, boolean forceAndroidEncoder, NetManager nm, int fromNet) {
        OutputStream out = new OutputStream();

        // Channels are found by scanning existing encoders, casting each one in mArray to
        // VideoEncoderHISI.
        if (getCameraID() == 0) {

            boolean hasCh0 = false;
            boolean hasCh2 = false;
            boolean hasCh4 = false;

            for (OutputStream cell : mArray){
                int ch = ((VideoEncoderHISI)cell.mEncoder).getChannel();
                if (ch == 0) {
                    hasCh0 = true;
                } else if (ch == 2) {
                    hasCh2 = true;
                } else if (ch == 4) {
                    hasCh4 = true;
                }
            }

            // Takes the lowest free of 0, 2 and 4; for example, with 0 in use the next stream gets
            // 2, and with 0 and 2 in use it gets 4.
            if (!hasCh0) {
                out.mEncoder = new VideoEncoderHISI(0, config.getWidth(), config.getHeight(), bitrate, config.getFps(),"video/avc");
                MLog.d("createOutputStream channel=0");
            } else if (!hasCh2){
                out.mEncoder = new VideoEncoderHISI(2, config.getWidth(), config.getHeight(), bitrate, config.getFps(),"video/avc");
                MLog.d("createOutputStream channel=2");
            } else {
                if (hasCh4) {
                    MLog.e("createOutputStream more than 3");
                    return;
                } else{
                    out.mEncoder = new VideoEncoderHISI(4, config.getWidth(), config.getHeight(), bitrate, config.getFps(),"video/avc");
                    MLog.d("createOutputStream channel=4");
                }
            }

        } else if (getCameraID() == 1) {

            boolean hasCh1 = false;
            boolean hasCh3 = false;
            boolean hasCh5 = false;

            for (OutputStream cell : mArray){
                int ch = ((VideoEncoderHISI)cell.mEncoder).getChannel();
                if (ch == 1) {
                    hasCh1 = true;
                } else if (ch == 3){
                    hasCh3 = true;
                } else if (ch == 5){
                    hasCh5 = true;
                }
            }

            // Only channel 1 gets an encoder for camera 1; when it is taken, the 3 and 5 branches
            // log and return without adding a stream.
            if (!hasCh1) {
                out.mEncoder = new VideoEncoderHISI(1, config.getWidth(), config.getHeight(), bitrate, config.getFps(),"video/avc");
                MLog.d("createOutputStream channel=1");
                if (bHDMIAudio){
                    startHDMIAudio();
                }
            }else if (!hasCh3){
                MLog.d("createOutputStream channel=3");
                return;
            } else if (!hasCh5){
                MLog.d("createOutputStream channel=5");
                return;
            } else {
                MLog.e("createOutputStream more than 3");
                return;
            }
        }

        // Set before the sender exists and before create runs on the encoder.
        if (out.mEncoder != null)
            out.mEncoder.setUseIFrame(bUseIFrame);

        out.mSender = new DistSenderDD(media_id, 1, config.getFps(), config.getWidth(), config.getHeight(), 0, bitrate,105,nm);

        ((VideoEncoderHISI)out.mEncoder).link((DistSenderDD) out.mSender, 0);
        out.create(config);
        mArray.add(out);
    }

    /**
     * Picks the level table by camera, true for camera 0 and false otherwise; unlike the base
     * class, it does not check mConfig or its stream config for null.
     */
    protected StreamLevel getStreamLevel(StreamLevel level, int bitrate) {
        return mConfig.mStreamConfig.getStreamLevelByBitrate(getCameraID()==0, level, bitrate);
    }

    public void releaseOutStream(long mid) {
        super.releaseOutStream(mid);
    }

    /**
     * Stops HDMI audio only for camera 1 with HDMI enabled, the same condition under which it was
     * started, and closes any audio dump after the streams are released.
     */
    public void release() {
        super.release();

        if (getCameraID() == 1 && bHDMIAudio){
            stopHDMIAudio();
        }

        closeSaveFile();
    }

    /**
     * Registers the listener before starting input; stopHDMIAudio stops input before clearing the
     * listener.
     */
    private void startHDMIAudio() {
        Weldenor.getIAudioControl().setHDMIAudioStreamListener(this);
        Weldenor.getIAudioControl().startAudioInputFromHDMI();
    }

    private void stopHDMIAudio(){
        Weldenor.getIAudioControl().stopAudioInputFromHDMI();
        Weldenor.getIAudioControl().setHDMIAudioStreamListener(null);
    }

    /**
     * Dump file for HDMI audio; it stays null while no dump is being written.
     */
    private FileOutputStream fileOutputStream = null;

    private void closeSaveFile() {
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileOutputStream = null;
        }
    }

    @Override
    public void onAudioStreamData(byte[] data, int offset, int length) {
        // The dump is checked per buffer. While MLog.isSave3519Audio() is true, a file named with
        // the current time is opened in append mode on external storage and each buffer is written
        // to it. Once the check turns false the file is closed, so re-enabling starts a new file.
        // If opening fails, that buffer is simply not saved.
        if (MLog.isSave3519Audio()){
            if (fileOutputStream == null){
                try {
                    fileOutputStream = new FileOutputStream(Environment.getExternalStorageDirectory() + "/OUT_HDMI_" + System.currentTimeMillis()+".opus",true);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (fileOutputStream != null){
                try {
                    fileOutputStream.write(data,offset,length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            closeSaveFile();
        }

        // Mixing runs whether or not the dump is active, and is given data and length.
        WebRtcVoe.putExtChannelMixWithMic(data, length);
    }

    /**
     * Three streams, matching the three channels camera 0 can take.
     */
    @Override
    protected int getSupportMaxChn() {
        return 3;
    }
}
