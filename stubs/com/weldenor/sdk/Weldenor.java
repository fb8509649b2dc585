// Stand-in for the device SDK entry class (com.weldenor.sdk.Weldenor of the vendor SoC SDK, not
// available). Keeps the controls in memory: what is set is what a later get answers.
package com.weldenor.sdk;

import android.os.Build;

import com.weldenor.sdk.audio.IAudioControl;
import com.weldenor.sdk.model.HDMIAudioParam;
import com.weldenor.sdk.model.VideoColor;
import com.weldenor.sdk.model.VideoInDenoise;
import com.weldenor.sdk.model.VideoInExposure;
import com.weldenor.sdk.model.VideoInFocus;
import com.weldenor.sdk.model.VideoInOption;
import com.weldenor.sdk.model.VideoInSharpness;
import com.weldenor.sdk.model.VideoInWhiteBalance;
import com.weldenor.sdk.model.VideoWidget;
import com.weldenor.sdk.video.IVideoControl;

import java.util.HashMap;
import java.util.Map;

public final class Weldenor {
    private static final VideoControl video = new VideoControl();
    private static final AudioControl audio = new AudioControl();
    private static final ISystem system = new ISystem();
    private static boolean connected;

    private Weldenor() {
    }

    public static IVideoControl getIVideoControl() {
        return video;
    }

    public static IAudioControl getIAudioControl() {
        return audio;
    }

    public static ISystem getISystem() {
        return system;
    }

    /** Connects to the device service; the listener may be null. */
    public static void connectService(Object listener) {
        connected = true;
    }

    public static class ISystem {
        public String getOSVersion() {
            return Build.VERSION.INCREMENTAL;
        }
    }

    /** Camera channels and the last settings written. */
    static class VideoControl implements IVideoControl {
        final Map<Integer, IStreamListener> channels = new HashMap<>();
        final Map<Integer, Boolean> streaming = new HashMap<>();
        final Map<Integer, Object[]> streamFormats = new HashMap<>();
        final Map<Class<?>, Object> settings = new HashMap<>();
        int[] viFormat;
        I3519aMsgListener listener3519a;
        int iFrameRequests;

        public void setVIFormat(int mode, int width, int height, int fps) { viFormat = new int[]{mode, width, height, fps}; }
        public void forceIFrame(int channel) { iFrameRequests++; }
        public void set3519aEventListener(I3519aMsgListener listener) { listener3519a = listener; }
        public void addCameraChannel(int channel, IStreamListener listener) { channels.put(channel, listener); }
        public void removeCameraChannel(int channel) { channels.remove(channel); }
        public void startStream(int channel) { streaming.put(channel, true); }
        public void stopStream(int channel) { streaming.put(channel, false); }
        public void setStreamFormat(int channel, int width, int height, int bitrate, int fps, int gop, String mode) {
            streamFormats.put(channel, new Object[]{width, height, bitrate, fps, gop, mode});
        }
        public void setVideoInOption(VideoInOption v) { settings.put(VideoInOption.class, v); }
        public void setVideoInExposure(VideoInExposure v) { settings.put(VideoInExposure.class, v); }
        public void setVideoInFocus(VideoInFocus v) { settings.put(VideoInFocus.class, v); }
        public void setVideoInSharpness(VideoInSharpness v) { settings.put(VideoInSharpness.class, v); }
        public void setVideoInDenoise(VideoInDenoise v) { settings.put(VideoInDenoise.class, v); }
        public void setVideoInWhiteBalance(VideoInWhiteBalance v) { settings.put(VideoInWhiteBalance.class, v); }
        public void setVideoColor(VideoColor v) { settings.put(VideoColor.class, v); }
        public void setVideoWidget(VideoWidget v) { settings.put(VideoWidget.class, v); }
    }

    /** Audio routing state of the device. */
    static class AudioControl implements IAudioControl {
        int usbMode, outputDevice, micAi, mode, aoVolume, micVolume;
        boolean aiAuto, hardwareAec, softwareAec, hardwareLoop, hdmiInput;
        HDMIAudioParam hdmiFormat;
        IAudioEventListener eventListener;
        IAudioStreamListener loopListener, hdmiListener;

        public int init(IAudioEventListener listener) { eventListener = listener; return 0; }
        public int uninit() { eventListener = null; return 0; }
        public int audioUSBSet(int on) { usbMode = on; return 0; }
        public int audioUSBGet() { return usbMode; }
        public void startAudioInputFromHDMI() { hdmiInput = true; }
        public void stopAudioInputFromHDMI() { hdmiInput = false; }
        public void setHDMIAudioInputFormat(HDMIAudioParam format) { hdmiFormat = format; }
        public void getHDMIAudioInputFormat(IVideoControl.CallBack<HDMIAudioParam> callback) { callback.callback(hdmiFormat); }
        public int setAudioOutputDevice(int dev) { outputDevice = dev; return 0; }
        public int getAudioOutputDevice() { return outputDevice; }
        public int setAudioAiAuto(boolean on) { aiAuto = on; return 0; }
        public void enableHardwardAEC(boolean on) { hardwareAec = on; }
        public void enableSoftwareAEC(boolean on) { softwareAec = on; }
        public int enableHardwareLoop(boolean on) { hardwareLoop = on; return 0; }
        public void setAudioDataCallbackForLoop(IAudioStreamListener l) { loopListener = l; }
        public void removeAudioDataCallBackForLoop() { loopListener = null; }
        public int setAudioAoVolume(int volume) { aoVolume = volume; return 0; }
        public int setMicVolume(int volume) { micVolume = volume; return 0; }
        public int getMICAi() { return micAi; }
        public int setMICAi(int ai) { micAi = ai; return 0; }
        public void setIAudioEventListener(IAudioEventListener l) { eventListener = l; }
        public void setHDMIAudioStreamListener(IAudioStreamListener l) { hdmiListener = l; }
        public int setMode(int m) { mode = m; return 0; }
        public int getMode() { return mode; }
    }
}
