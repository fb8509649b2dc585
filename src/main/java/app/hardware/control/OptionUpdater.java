/*
 * Stores each option result delivered to this callback into the shared VideoSettings, replacing
 * the previous object; a null result is stored as null.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoInOption;
import com.weldenor.sdk.video.IVideoControl;

public class OptionUpdater implements IVideoControl.CallBack {
    public final VideoSettings settings;

    @Override
    public void callback(Object obj) {
        VideoInOption temp = (VideoInOption) obj;
        settings.option = temp;
    }

    public OptionUpdater(VideoSettings settings) {
        this.settings = settings;
    }
}
