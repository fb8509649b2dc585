/*
 * Forwards each option result to the wrapped callback after casting it to VideoInOption; an object
 * of another type throws ClassCastException before the wrapped callback runs.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoInOption;
import com.weldenor.sdk.video.IVideoControl;

public class OptionCallback implements IVideoControl.CallBack {
    public final IVideoControl.CallBack callback;

    @Override
    public void callback(Object obj) {
        VideoInOption temp = (VideoInOption) obj;
        callback.callback(temp);
    }

    public OptionCallback(VideoController controller, IVideoControl.CallBack callback) {
        this.callback = callback;
    }
}
