/*
 * Switches audio output between headset and speaker through AudioUtils. It reacts to Bluetooth
 * adapter state broadcasts, Bluetooth connection state broadcasts and wired headset plug
 * broadcasts. Bluetooth changes take effect 2000 ms later through a main-looper Handler, while
 * wired plug events switch at once. The private helpers drive AudioManager directly for
 * speakerphone and Bluetooth SCO routing, and they share the lazily fetched mAudioManager.
 */
package com.weldenor.browser.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.weldenor.browser.utils.AudioUtils;
import com.weldenor.common.Logger.LogUtil;

public class HeadsetPlugReceiver extends BroadcastReceiver {
    private static final String TAG = "HeadSetReceiver";
    /**
     * Fetched from the application context on first use by closeSpeaker or openSpeaker, then
     * reused.
     */
    private AudioManager mAudioManager;
    /**
     * Bound to the main looper, so the delayed switches run on the main thread after onReceive has
     * returned.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();

        Log.d(TAG, "action: " + intent);
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A missing extra reads as STATE_OFF, so it also falls back to the speaker after the
            // delay.
            int connectState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            LogUtil.d(TAG, "BluetoothAdapter state: " + connectState);
            if (connectState == BluetoothAdapter.STATE_OFF){   //蓝牙关闭
                LogUtil.d(TAG, "BluetoothAdapter state: off");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AudioUtils.changeToSpeaker(context, null);
                    }
                }, 2000);
            }

        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // Defaults to 0, the value of STATE_DISCONNECTED, so a missing extra also routes to
            // the speaker.
            int connectState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
            Log.d(TAG, "BluetoothAdapter connectState: " + connectState);
            if (connectState == BluetoothAdapter.STATE_CONNECTED){   //连接
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AudioUtils.changeToHeadSet(context, null);
                    }
                }, 2000);
            } else if (connectState == BluetoothAdapter.STATE_DISCONNECTED) { //断开
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AudioUtils.changeToSpeaker(context, null);
                    }
                }, 2000);
            }
        } else if(Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // The wired plug broadcast puts 1 in "state" for plugged and 0 for unplugged. A
            // missing extra reads as 0 and switches to the speaker.
            int state = intent.getIntExtra("state", 0);
            LogUtil.d(TAG, "ACTION_HEADSET_PLUG state: "  + state);
            if (state == 1) {
                LogUtil.d(TAG, "有线耳机插入");
                AudioUtils.changeToHeadSet(context, null);
            } else if (state == 0) {
                LogUtil.d(TAG, "有线耳机断开");
                AudioUtils.changeToSpeaker(context, null);
            }
        }
    }

    /**
     * 关闭扬声器播放
     *
     * @param context
     */
    private void closeSpeaker(Context context) {
        // Puts audio into communication mode and starts Bluetooth SCO only if a headset-profile
        // device is connected, then turns the speakerphone off. If no AudioManager can be
        // obtained, it returns before changing anything.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager == null) {
            return;
        }
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        if (isBluetoothHeadsetConnected()) {
            LogUtil.i(TAG, "need start BluetoothSco");
            mAudioManager.startBluetoothSco();
            mAudioManager.setBluetoothScoOn(true);
        }
        mAudioManager.setSpeakerphoneOn(false);

    }

    /**
     * 打开扬声器播放声音
     *
     * @param context
     */
    private void openSpeaker(Context context) {
        // Reverses closeSpeaker: it stops SCO when a headset is connected, turns the speakerphone
        // on, and switches back to normal mode last.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (isBluetoothHeadsetConnected()) {
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.stopBluetoothSco();
        }
        mAudioManager.setSpeakerphoneOn(true);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
    }
    /**
     * 获取蓝牙耳机状态
     *
     * @return true 代表连接，false代表断开
     */
    private boolean isBluetoothHeadsetConnected() {
        // A device with no default Bluetooth adapter counts as having no headset connected.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        // Checks the HEADSET profile, so only a device connected on that profile returns true.
        int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        if (BluetoothProfile.STATE_CONNECTED == a2dp) {
            return true;
        }
        return false;
    }
}
