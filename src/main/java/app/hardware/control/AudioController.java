/*
 * Adapts the SDK audio interface for the app through a lazily created singleton. Most calls go
 * straight to the SDK's own audio control, gated on checks from Platform. On some boards it shifts
 * device or input indices between the app's numbering and the SDK's, and on one board it reads the
 * mic input from a system property instead. Gated calls on a platform that fails the check return
 * -1 or 0, or do nothing. getMaxVolume is the only method that reads the AudioManager fetched at
 * construction.
 */
package app.hardware.control;

import android.content.Context;
import android.media.AudioManager;

import com.weldenor.browser.platform.Platform;
import com.weldenor.common.Logger.LogUtil;
import com.weldenor.sdk.Weldenor;
import com.weldenor.sdk.audio.IAudioControl;
import com.weldenor.sdk.model.HDMIAudioParam;
import com.weldenor.sdk.video.IVideoControl;

import java.lang.reflect.Method;

public class AudioController implements IAudioControl {

    public static final String TAG = AudioController.class.getSimpleName();
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * object.
     */
    public static volatile AudioController instance;
    public AudioManager audioManager;

    public AudioController() {
        // ContextHolder must hold a context before the first getInstance call; the manager is
        // looked up once, here.
        audioManager = (AudioManager) app.hardware.ContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The unlocked null test skips synchronizing once the instance exists; the locked retest stops
     * two racing threads from each building one.
     */
    public static AudioController getInstance() {
        if (instance == null) {
            synchronized (AudioController.class) {
                if (instance == null) {
                    instance = new AudioController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 without storing the listener.
     */
    @Override
    public int init(IAudioEventListener listener) {
        return 0;
    }

    @Override
    public int uninit() {
        return 0;
    }

    @Override
    public int audioUSBSet(int on) {
        return Weldenor.getIAudioControl().audioUSBSet(on);
    }

    @Override
    public int audioUSBGet() {
        return Weldenor.getIAudioControl().audioUSBGet();
    }

    @Override
    public void startAudioInputFromHDMI() {
        if (Platform.isHISI3798()) {
            Weldenor.getIAudioControl().startAudioInputFromHDMI();
        }
    }

    @Override
    public void stopAudioInputFromHDMI() {
        if (Platform.isHISI3798()) {
            Weldenor.getIAudioControl().stopAudioInputFromHDMI();
        }
    }

    @Override
    public void setHDMIAudioInputFormat(HDMIAudioParam format) {

    }

    @Override
    public void getHDMIAudioInputFormat(IVideoControl.CallBack<HDMIAudioParam> format) {

    }

    /**
     * Off the first platform family this returns -1 without calling the SDK. Within it, three
     * boards take the index unchanged and the rest get it plus one, so app index 0 reaches the SDK
     * as 1.
     */
    @Override
    public int setAudioOutputDevice(int outputdev) {
        if (Platform.isHISI3798()) {
            if (Platform.isTS2000() || Platform.isTS2000X3()|| Platform.isTS2000X10B()) {
                return Weldenor.getIAudioControl().setAudioOutputDevice(outputdev);
            }
            return Weldenor.getIAudioControl().setAudioOutputDevice(outputdev + 1);
        }
        return -1;
    }

    /**
     * Mirrors setAudioOutputDevice by subtracting one on the boards that add one, so an SDK value
     * of 1 comes back as 0.
     */
    @Override
    public int getAudioOutputDevice() {
        if (Platform.isHISI3798()) {
            if (Platform.isTS2000() || Platform.isTS2000X3()|| Platform.isTS2000X10B()) {
                return Weldenor.getIAudioControl().getAudioOutputDevice();
            }
            return Weldenor.getIAudioControl().getAudioOutputDevice() - 1;
        }
        return -1;
    }

    @Override
    public int setAudioAiAuto(boolean on) {
        return Weldenor.getIAudioControl().setAudioAiAuto(on);
    }

    @Override
    public void enableHardwardAEC(boolean on) {
        if (Platform.isHISI3798()) {
            Weldenor.getIAudioControl().enableHardwardAEC(on);
        }
    }

    @Override
    public void enableSoftwareAEC(boolean on) {
        if (Platform.isHISI3798()) {
            Weldenor.getIAudioControl().enableSoftwareAEC(on);
        }
    }

    /**
     * Off that platform family this returns 0 without reaching the SDK.
     */
    @Override
    public int enableHardwareLoop(boolean on) {
        if (Platform.isHISI3798()) {
            return Weldenor.getIAudioControl().enableHardwareLoop(on);
        }
        return 0;
    }

    @Override
    public void setAudioDataCallbackForLoop(IAudioStreamListener loopDataCallback) {

    }

    @Override
    public void removeAudioDataCallBackForLoop() {

    }

    @Override
    public int setAudioAoVolume(int volume) {
        return Weldenor.getIAudioControl().setAudioAoVolume(volume);
    }

    @Override
    public int setMicVolume(int volume) {
        return Weldenor.getIAudioControl().setMicVolume(volume);
    }

    @Override
    public int getMICAi() {
        // On this board the value comes from a system property, not the SDK, and is shifted down
        // by one.
        if (Platform.isTS1500WHD()) {
            String currentMicAi = "1";
            try {
                // android.os.SystemProperties is not public API, so it is reached by reflection;
                // any failure keeps the default "1".
                Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                Method get = SystemProperties.getMethod("get", String.class, String.class);
                currentMicAi = (String) get.invoke(SystemProperties, "vhd.audio.micin.force", "1");
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable ignored) {
                // errors are ignored, the default value is kept
            }
            try {
                // Property "3" gives 2 and "1" gives 0. Zero or a negative value gives 0, and a
                // non-number throws and also yields 0.
                int ai = Integer.valueOf(currentMicAi);
                return ai > 0 ? ai - 1 : 0;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else if (Platform.isHISI3798()) {
            // This is the inverse of the mapping in setMICAi, so an input set as 1 reads back as
            // 1.
            if (Platform.isTS2000CANON()) {
                int micAi = Weldenor.getIAudioControl().getMICAi();
                
                if (micAi == 2){ // value 2 is reported as 1
                    return 1;
                }else{
                    return micAi;
                }
            }
            return Weldenor.getIAudioControl().getMICAi();
        }
        // A platform that matches neither check reports input 0.
        return 0;
    }

    @Override
    public int setMICAi(int ai) {
        if (Platform.isHISI3798()) {
            LogUtil.d(TAG, "setMICAi value: " + ai);
            // On that board, app input 1 is sent to the SDK as 2; other values pass unchanged.
            if (Platform.isTS2000CANON() && ai == 1 || Platform.isTS2000CANON() && ai == 1) {
                ai = 2;
            }
            return Weldenor.getIAudioControl().setMICAi(ai);
        }
        return 0;
    }

    @Override
    public void setIAudioEventListener(IAudioEventListener listener) {

    }

    @Override
    public void setHDMIAudioStreamListener(IAudioStreamListener loopListener) {

    }

    /**
     * The first board check runs before the family check, so that board returns 0 and never
     * reaches the SDK, even if it also matches the family.
     */
    @Override
    public int setMode(int mode) {
        if (Platform.isTS1500WHD()) {
            return 0;
        }
        if (Platform.isHISI3798()) {
            return Weldenor.getIAudioControl().setMode(mode);
        }
        return 0;
    }

    @Override
    public int getMode() {
        if (Platform.isTS1500WHD()) {
            return 0;
        }
        if (Platform.isHISI3798()) {
            return Weldenor.getIAudioControl().getMode();
        }
        return 0;
    }

    /**
     * Gives the maximum index of the Android music stream, taken from the system AudioManager
     * rather than the SDK.
     */
    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
