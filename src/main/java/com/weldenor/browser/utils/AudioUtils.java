/*
 * Switches call audio between the loudspeaker and a headset through static calls that both put the
 * AudioManager into communication mode.
 */
package com.weldenor.browser.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

/**
 * Routes call audio to the loudspeaker or to a headset (Bluetooth SCO when a Bluetooth headset is
 * connected). A null AudioManager is taken from the context.
 */
public class AudioUtils {

    public static void changeToSpeaker(Context context, AudioManager audioManager) {
        AudioManager am = audioManager != null ? audioManager
                : (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Bluetooth SCO is closed first, only when it is on, so the audio moves to the
        // loudspeaker.
        if (am.isBluetoothScoOn()) {
            am.setBluetoothScoOn(false);
            am.stopBluetoothSco();
        }
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        am.setSpeakerphoneOn(true);
    }

    public static void changeToHeadSet(Context context, AudioManager audioManager) {
        AudioManager am = audioManager != null ? audioManager
                : (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is null on devices without Bluetooth; SCO starts only when a headset profile
        // is connected, otherwise audio stays on the phone's own path.
        if (adapter != null && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
            am.startBluetoothSco();
            am.setBluetoothScoOn(true);
        }
        // Speakerphone is turned off in both cases.
        am.setSpeakerphoneOn(false);
    }
}
