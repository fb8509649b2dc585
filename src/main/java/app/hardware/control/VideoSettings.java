/*
 * Holds the last known video settings as a lazily created singleton. Each field starts as an empty
 * SDK model, and the updater callbacks overwrite it with results they receive. Widget changes flow
 * the other way: they are edited in place and pushed to VideoController.
 */
package app.hardware.control;

import com.weldenor.sdk.model.VideoColor;
import com.weldenor.sdk.model.VideoInDenoise;
import com.weldenor.sdk.model.VideoInExposure;
import com.weldenor.sdk.model.VideoInFocus;
import com.weldenor.sdk.model.VideoInOption;
import com.weldenor.sdk.model.VideoInSharpness;
import com.weldenor.sdk.model.VideoInWhiteBalance;
import com.weldenor.sdk.model.VideoWidget;

public class VideoSettings {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * object.
     */
    public static volatile VideoSettings instance;
    public VideoController controller;
    public VideoInFocus focus;
    public VideoInOption option;
    public VideoColor color;
    public VideoInExposure exposure;
    public VideoInSharpness sharpness;
    public VideoInDenoise denoise;
    public VideoWidget widget;
    public VideoInWhiteBalance whiteBalance;

    public VideoSettings() {
        // Building the settings also builds or fetches the VideoController singleton.
        controller = VideoController.getInstance();
        focus = new VideoInFocus();
        option = new VideoInOption();
        color = new VideoColor();
        exposure = new VideoInExposure();
        sharpness = new VideoInSharpness();
        denoise = new VideoInDenoise();
        widget = new VideoWidget();
        whiteBalance = new VideoInWhiteBalance();
    }

    public static VideoSettings getInstance() {
        if (instance == null) {
            synchronized (VideoSettings.class) {
                if (instance == null) {
                    instance = new VideoSettings();
                }
            }
        }
        return instance;
    }


    public int getOSD() { return widget.getOSD(); }
    /**
     * Each widget setter changes one field of the shared widget, then sends the whole widget, so
     * its other fields are sent again unchanged.
     */
    public void setOSD(int osd) { widget.setOSD(osd); controller.setVideoWidget(widget); }
    public void setVideoWidgetText(String text) { widget.setText(text); controller.setVideoWidget(widget); }

    // 0 when there is no focus info or its mode is 2, otherwise 1
    public int getFocusStatus() {
        if (focus == null) {
            return 0;
        }
        if (focus.getMode() == 2) {
            return 0;
        } else {
            return 1;
        }

    }

}
