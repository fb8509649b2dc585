/*
 * Variant of the HISI stream that serves only camera 0 and assigns encoder channels itself. Each
 * new encoder feeds only its sender and is not linked to the capture. It passes false for both the
 * HDMI audio and key-frame flags. Levels taller than 1080 lines, or requests with fromNet 2, take
 * channel 3; others take the lowest free of 0, 1 and 2.
 */
package com.weldenor.media.stream;

import android.view.View;

import com.weldenor.media.config.Config;
import com.weldenor.media.config.StreamLevel;
import com.weldenor.media.dispatcher.DistSenderDD;
import com.weldenor.media.encoder.VideoEncoderHISI;
import com.weldenor.media.log.MLog;
import com.weldenor.raknetbase.NetManager;

public class VideoOutputStream3519A extends VideoOutputStreamHISI {

    public VideoOutputStream3519A(int cameraID, int rotation, View view, Config config) {
        super(cameraID, rotation, view, config, false, false);
    }

    @Override
    protected void createOutputStreamAndroid(StreamLevel config, int bitrate, long media_id, boolean forceAndroidEncoder, NetManager nm, int fromNet) {
        OutputStream out = new OutputStream();

        int channel = 0;

        if (getCameraID() == 0 ) {

            // Channel 3 holds one stream at most: if any stream already has it, the request is
            // dropped. For example, a 3840x2160 level goes here but a 1920x1080 one does not.
            if (config.getHeight() > 1080 || fromNet == 2){

                for (OutputStream cell : mArray){
                    if (((VideoEncoderHISI)cell.mEncoder).getChannel() == 3){
                        return;
                    }
                }

                channel = 3;
                out.mEncoder = new VideoEncoderHISI(channel, config.getWidth(), config.getHeight(), bitrate, config.getFps(),"video/avc");
                MLog.d("createOutputStream channel="+channel);

            } else {

                // hasCh0, hasCh1 and hasCh2 mark channels 0, 1 and 2. The lowest free one is
                // taken; with 0 and 2 in use the result is 1.
                boolean hasCh0 = false;
                boolean hasCh1 = false;
                boolean hasCh2 = false;

                for (OutputStream cell : mArray){
                    int ch = ((VideoEncoderHISI)cell.mEncoder).getChannel();
                    if (ch == 0) {
                        hasCh0 = true;
                    } else if (ch == 1){
                        hasCh1 = true;
                    } else if (ch == 2){
                        hasCh2 = true;
                    }
                }

                if (!hasCh0) {
                    channel = 0;
                } else if (hasCh1){
                    if (hasCh2) {
                        // With channels 0, 1 and 2 all taken, nothing is created.
                        MLog.e("createOutputStream more than 3");
                        return;
                    } else {
                        channel = 2;
                    }
                } else {
                    channel = 1;
                }

                out.mEncoder = new VideoEncoderHISI(channel, config.getWidth(), config.getHeight(), bitrate, config.getFps(),"video/avc");
                MLog.d("createOutputStream channel="+channel);
            }
        }else if (getCameraID() == 1) {
            // Camera 1 creates no stream.
            MLog.e("cameraID 1 not support");
            return;
        }

        // The sender gets the same level and bitrate as the encoder; unlike in the base class, the
        // encoder is not linked to mCapture.
        out.mSender = new DistSenderDD(media_id, 1, config.getFps(), config.getWidth(), config.getHeight(), 0, bitrate,105,nm);

        ((VideoEncoderHISI)out.mEncoder).link((DistSenderDD) out.mSender, 0);
        out.create(config);
        mArray.add(out);
    }
}
