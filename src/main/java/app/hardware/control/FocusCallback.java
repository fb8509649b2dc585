/*
 * Forwards each focus result to the wrapped callback after casting it to VideoInFocus; an object
 * of another type throws ClassCastException before the wrapped callback runs.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoInFocus;
import com.weldenor.sdk.video.IVideoControl;

public class FocusCallback implements IVideoControl.CallBack {

    public final IVideoControl.CallBack callback;

    @Override
    public void callback(Object obj) {
        VideoInFocus temp = (VideoInFocus) obj;
        callback.callback(temp);
    }

    public FocusCallback(VideoController controller, IVideoControl.CallBack callback) {
        this.callback = callback;
    }
}
