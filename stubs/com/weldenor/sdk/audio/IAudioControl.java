// Stand-in for the device SDK's audio control interface (com.weldenor.sdk.audio.IAudioControl).
package com.weldenor.sdk.audio;

import com.weldenor.sdk.model.HDMIAudioParam;
import com.weldenor.sdk.video.IVideoControl;

public interface IAudioControl {
    int init(IAudioEventListener listener);
    int uninit();
    int audioUSBSet(int on);
    int audioUSBGet();
    void startAudioInputFromHDMI();
    void stopAudioInputFromHDMI();
    void setHDMIAudioInputFormat(HDMIAudioParam format);
    void getHDMIAudioInputFormat(IVideoControl.CallBack<HDMIAudioParam> format);
    int setAudioOutputDevice(int outputdev);
    int getAudioOutputDevice();
    int setAudioAiAuto(boolean on);
    void enableHardwardAEC(boolean on);
    void enableSoftwareAEC(boolean on);
    int enableHardwareLoop(boolean on);
    void setAudioDataCallbackForLoop(IAudioStreamListener loopDataCallback);
    void removeAudioDataCallBackForLoop();
    int setAudioAoVolume(int volume);
    int setMicVolume(int volume);
    int getMICAi();
    int setMICAi(int ai);
    void setIAudioEventListener(IAudioEventListener listener);
    void setHDMIAudioStreamListener(IAudioStreamListener loopListener);
    int setMode(int mode);
    int getMode();

    interface IAudioEventListener {
    }

    interface IAudioStreamListener {
        void onAudioStreamData(byte[] data, int offset, int length);
    }
}
