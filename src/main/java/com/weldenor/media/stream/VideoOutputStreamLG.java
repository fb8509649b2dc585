/*
 * Adds a VideoCaptureLG to the capture-less variant, keeping its channel assignment and stored
 * camera id.
 */
package com.weldenor.media.stream;

import android.view.View;

import com.weldenor.media.capture.VideoCaptureLG;
import com.weldenor.media.config.Config;
import com.weldenor.media.config.StreamLevel;
import com.weldenor.raknetbase.NetManager;

public class VideoOutputStreamLG extends VideoOutputStreamIPC {
    public VideoOutputStreamLG(int cameraID, int rotation, View view, Config config) {
        super(cameraID, rotation, view, config);
    }

    protected void init(int cameraID, int rotation, View view) {
        super.init(cameraID, rotation, view);

        // super.init stores the camera id first; this capture is built without the config's
        // capture settings. Because mCapture is now set, the base create and release act on it.
        mCapture = new VideoCaptureLG(cameraID, rotation, view);
    }

    @Override
    protected void createOutputStreamAndroid(StreamLevel config, int bitrate, long media_id, boolean forceAndroidEncoder, NetManager nm, int fromNet) {
        super.createOutputStreamAndroid(config,bitrate,media_id,forceAndroidEncoder,nm,fromNet);
    }

    @Override
    protected int getSupportMaxChn() {
        return 3;
    }
}
