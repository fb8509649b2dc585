/*
 * Singleton pass-through that forwards each camera setting object unchanged to the SDK video
 * control, so the device applies settings in exactly the order callers invoke the setters. Apart
 * from the shared instance it keeps no state, and it neither validates nor merges values.
 */
package app.hardware.control;

import com.weldenor.sdk.Weldenor;
import com.weldenor.sdk.model.VideoColor;
import com.weldenor.sdk.model.VideoInDenoise;
import com.weldenor.sdk.model.VideoInExposure;
import com.weldenor.sdk.model.VideoInFocus;
import com.weldenor.sdk.model.VideoInOption;
import com.weldenor.sdk.model.VideoInSharpness;
import com.weldenor.sdk.model.VideoInWhiteBalance;
import com.weldenor.sdk.model.VideoWidget;

/**
 * Adapter over the SDK video control: writes camera settings to the device.
 */
public class VideoController {
    private static VideoController instance;

    /**
     * Creates the single shared instance on first use; synchronized so two threads calling at the
     * same moment cannot each construct one.
     */
    public static synchronized VideoController getInstance() {
        if (instance == null) {
            instance = new VideoController();
        }
        return instance;
    }

    /**
     * The control interface is looked up with Weldenor.getIVideoControl() on every call instead of
     * being kept in a field, so each setter talks to whatever the SDK returns at that moment.
     */
    public void setVideoInOption(VideoInOption option) {
        Weldenor.getIVideoControl().setVideoInOption(option);
    }

    public void setVideoInExposure(VideoInExposure exposure) {
        Weldenor.getIVideoControl().setVideoInExposure(exposure);
    }

    public void setVideoInFocus(VideoInFocus focus) {
        Weldenor.getIVideoControl().setVideoInFocus(focus);
    }

    public void setVideoInSharpness(VideoInSharpness sharpness) {
        Weldenor.getIVideoControl().setVideoInSharpness(sharpness);
    }

    public void setVideoInDenoise(VideoInDenoise denoise) {
        Weldenor.getIVideoControl().setVideoInDenoise(denoise);
    }

    public void setVideoInWhiteBalance(VideoInWhiteBalance whiteBalance) {
        Weldenor.getIVideoControl().setVideoInWhiteBalance(whiteBalance);
    }

    public void setVideoColor(VideoColor color) {
        Weldenor.getIVideoControl().setVideoColor(color);
    }

    public void setVideoWidget(VideoWidget widget) {
        Weldenor.getIVideoControl().setVideoWidget(widget);
    }
}
