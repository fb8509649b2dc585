/*
 * Stores each widget result delivered to this callback into the shared VideoSettings, replacing
 * the previous object; a null result is stored as null.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoWidget;
import com.weldenor.sdk.video.IVideoControl;

public class WidgetUpdater implements IVideoControl.CallBack {

    public final VideoSettings settings;

    @Override
    public void callback(Object obj) {
        VideoWidget temp = (VideoWidget) obj;
        settings.widget = temp;
    }

    public WidgetUpdater(VideoSettings settings) {
        this.settings = settings;
    }
}
