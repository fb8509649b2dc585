/*
 * Forwards each white-balance result to the wrapped callback after casting it to
 * VideoInWhiteBalance; an object of another type throws ClassCastException before the wrapped
 * callback runs.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoInWhiteBalance;
import com.weldenor.sdk.video.IVideoControl;

public class WhiteBalanceCallback implements IVideoControl.CallBack {

    public final IVideoControl.CallBack callback;

    @Override
    public void callback(Object obj) {
        VideoInWhiteBalance temp = (VideoInWhiteBalance) obj;
        callback.callback(temp);
    }

    public WhiteBalanceCallback(VideoController controller, IVideoControl.CallBack callback) {
        this.callback = callback;
    }
}
