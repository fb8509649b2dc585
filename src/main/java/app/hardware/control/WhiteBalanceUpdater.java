/*
 * Stores each white-balance result delivered to this callback into the shared VideoSettings,
 * replacing the previous object; a null result is stored as null.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoInWhiteBalance;
import com.weldenor.sdk.video.IVideoControl;

public class WhiteBalanceUpdater implements IVideoControl.CallBack {

    public final VideoSettings settings;

    @Override
    public void callback(Object obj) {
        VideoInWhiteBalance temp = (VideoInWhiteBalance) obj;
        settings.whiteBalance = temp;
    }

    public WhiteBalanceUpdater(VideoSettings settings) {
        this.settings = settings;
    }
}
