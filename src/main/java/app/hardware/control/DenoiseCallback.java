/*
 * Forwards each denoise result to the wrapped callback after casting it to VideoInDenoise; an
 * object of another type throws ClassCastException before the wrapped callback runs.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoInDenoise;
import com.weldenor.sdk.video.IVideoControl;

public class DenoiseCallback implements IVideoControl.CallBack {

    public final IVideoControl.CallBack callback;

    @Override
    public void callback(Object obj) {
        VideoInDenoise temp = (VideoInDenoise) obj;
        callback.callback(temp);
    }

    public DenoiseCallback(VideoController controller, IVideoControl.CallBack callback) {
        this.callback = callback;
    }
}
