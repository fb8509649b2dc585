/*
 * Stores each denoise result delivered to this callback into the shared VideoSettings, replacing
 * the previous object; a null result is stored as null.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoInDenoise;
import com.weldenor.sdk.video.IVideoControl;

public class DenoiseUpdater implements IVideoControl.CallBack {

    public final VideoSettings settings;

    @Override
    public void callback(Object obj) {
        VideoInDenoise temp = (VideoInDenoise) obj;
        settings.denoise = temp;
    }

    public DenoiseUpdater(VideoSettings settings) {
        this.settings = settings;
    }
}
