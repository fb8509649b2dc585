/*
 * Stores each focus result into the shared VideoSettings and logs it as JSON through Gson. Unlike
 * the other updaters it ignores a null result, so the previous focus stays in place.
 */
package app.hardware.control;

import com.google.gson.Gson;
import com.weldenor.common.Logger.LogUtil;
import com.weldenor.sdk.model.VideoInFocus;
import com.weldenor.sdk.video.IVideoControl;

public class FocusUpdater implements IVideoControl.CallBack {

    public final VideoSettings settings;

    @Override
    public void callback(Object obj) {
        VideoInFocus temp = (VideoInFocus) obj;
        if (temp != null) {
            settings.focus = temp;
            LogUtil.d("t", new Gson().toJson(settings.focus));
        }
    }

    public FocusUpdater(VideoSettings settings) {
        this.settings = settings;
    }
}
