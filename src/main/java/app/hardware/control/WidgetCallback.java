/*
 * Forwards each widget result to the wrapped callback after casting it to VideoWidget; an object
 * of another type throws ClassCastException before the wrapped callback runs.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoWidget;
import com.weldenor.sdk.video.IVideoControl;

public class WidgetCallback implements IVideoControl.CallBack {

    public final IVideoControl.CallBack callback;

    @Override
    public void callback(Object obj) {
        VideoWidget temp = (VideoWidget) obj;
        callback.callback(temp);
    }

    public WidgetCallback(VideoController controller, IVideoControl.CallBack callback) {
        this.callback = callback;
    }
}
