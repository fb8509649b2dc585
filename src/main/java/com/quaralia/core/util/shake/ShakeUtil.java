package com.quaralia.core.util.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detection with the accelerometer: one listener at a time, told when the acceleration beyond
 * gravity exceeds SHAKE_THRESHOLD (at most once a second).
 */
public class ShakeUtil implements SensorEventListener {
    public static final float SHAKE_THRESHOLD = 15f;
    private static ShakeUtil instance;

    private SensorManager sensorManager;
    private Runnable onShake;
    private long lastShake;

    public static synchronized ShakeUtil getInstance() {
        if (instance == null) {
            instance = new ShakeUtil();
        }
        return instance;
    }

    /**
     * Starts listening; replaces an earlier listener.
     */
    public void startShake(Context context, Runnable onShake) {
        stopShaka();
        this.onShake = onShake;
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Stops listening.
     */
    public void stopShaka() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        sensorManager = null;
        onShake = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double a = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        if (a > SHAKE_THRESHOLD && now - lastShake > 1000 && onShake != null) {
            lastShake = now;
            onShake.run();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
