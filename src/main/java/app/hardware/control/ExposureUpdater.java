/*
 * Stores each exposure result delivered to this callback into the shared VideoSettings, replacing
 * the previous object; a null result is stored as null.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoInExposure;
import com.weldenor.sdk.video.IVideoControl;

public class ExposureUpdater implements IVideoControl.CallBack {

    public final VideoSettings settings;

    @Override
    public void callback(Object obj) {
        VideoInExposure temp = (VideoInExposure) obj;
        settings.exposure = temp;
    }

    public ExposureUpdater(VideoSettings settings) {
        this.settings = settings;
    }
}
