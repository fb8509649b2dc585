/*
 * Stores each color result delivered to this callback into the shared VideoSettings, replacing the
 * previous object; a null result is stored as null.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoColor;
import com.weldenor.sdk.video.IVideoControl;

public class ColorUpdater implements IVideoControl.CallBack {
    public final VideoSettings settings;

    @Override
    public void callback(Object obj) {
        VideoColor temp = (VideoColor) obj;
        settings.color = temp;
    }

    public ColorUpdater(VideoSettings settings) {
        this.settings = settings;
    }
}
