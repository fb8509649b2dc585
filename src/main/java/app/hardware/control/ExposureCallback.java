/*
 * Forwards each exposure result to the wrapped callback after casting it to VideoInExposure; an
 * object of another type throws ClassCastException before the wrapped callback runs.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoInExposure;
import com.weldenor.sdk.video.IVideoControl;

public class ExposureCallback implements IVideoControl.CallBack {

    public final IVideoControl.CallBack callback;

    @Override
    public void callback(Object obj) {
        VideoInExposure temp = (VideoInExposure) obj;
        callback.callback(temp);
    }

    public ExposureCallback(VideoController controller, IVideoControl.CallBack callback) {
        this.callback = callback;
    }
}
