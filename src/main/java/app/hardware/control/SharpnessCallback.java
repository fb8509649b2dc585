/*
 * Forwards each sharpness result to the wrapped callback after casting it to VideoInSharpness; an
 * object of another type throws ClassCastException before the wrapped callback runs.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoInSharpness;
import com.weldenor.sdk.video.IVideoControl;

public class SharpnessCallback implements IVideoControl.CallBack {

    public final IVideoControl.CallBack callback;

    @Override
    public void callback(Object obj) {
        VideoInSharpness temp = (VideoInSharpness) obj;
        callback.callback(temp);
    }

    public SharpnessCallback(VideoController controller, IVideoControl.CallBack callback) {
        this.callback = callback;
    }
}
