/*
 * Stores each sharpness result delivered to this callback into the shared VideoSettings, replacing
 * the previous object; a null result is stored as null.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoInSharpness;
import com.weldenor.sdk.video.IVideoControl;

public class SharpnessUpdater implements IVideoControl.CallBack {

    public final VideoSettings settings;

    @Override
    public void callback(Object obj) {
        VideoInSharpness temp = (VideoInSharpness) obj;
        settings.sharpness = temp;
    }

    public SharpnessUpdater(VideoSettings settings) {
        this.settings = settings;
    }
}
