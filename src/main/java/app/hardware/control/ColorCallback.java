/*
 * Forwards each video color result to the wrapped callback after casting it to VideoColor; an
 * object of another type throws ClassCastException before the wrapped callback runs.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoColor;
import com.weldenor.sdk.video.IVideoControl;

public class ColorCallback implements IVideoControl.CallBack {
    public final IVideoControl.CallBack callback;

    @Override
    public void callback(Object obj) {
        VideoColor temp = (VideoColor) obj;
        callback.callback(temp);
    }

    public ColorCallback(VideoController controller, IVideoControl.CallBack callback) {
        this.callback = callback;
    }
}
