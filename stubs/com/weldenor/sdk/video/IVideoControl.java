// Stand-in for the device SDK's video control interface (com.weldenor.sdk.video.IVideoControl).
package com.weldenor.sdk.video;

import com.weldenor.sdk.model.VideoColor;
import com.weldenor.sdk.model.VideoInDenoise;
import com.weldenor.sdk.model.VideoInExposure;
import com.weldenor.sdk.model.VideoInFocus;
import com.weldenor.sdk.model.VideoInOption;
import com.weldenor.sdk.model.VideoInSharpness;
import com.weldenor.sdk.model.VideoInWhiteBalance;
import com.weldenor.sdk.model.VideoWidget;

public interface IVideoControl {
    void setVIFormat(int mode, int width, int height, int fps);
    void forceIFrame(int channel);
    void set3519aEventListener(I3519aMsgListener listener);
    void addCameraChannel(int channel, IStreamListener listener);
    void removeCameraChannel(int channel);
    void startStream(int channel);
    void stopStream(int channel);
    void setStreamFormat(int channel, int width, int height, int bitrate, int fps, int gop, String mode);
    void setVideoInOption(VideoInOption option);
    void setVideoInExposure(VideoInExposure exposure);
    void setVideoInFocus(VideoInFocus focus);
    void setVideoInSharpness(VideoInSharpness sharpness);
    void setVideoInDenoise(VideoInDenoise denoise);
    void setVideoInWhiteBalance(VideoInWhiteBalance whiteBalance);
    void setVideoColor(VideoColor color);
    void setVideoWidget(VideoWidget widget);

    interface CallBack<T> {
        void callback(T result);
    }

    interface I3519aMsgListener {
        void onRequestIFrame();
    }

    interface IStreamListener {
        void onStreamData(int channel, byte[] data, int len, int type, int pts);
    }
}
