/*
 * Turns accelerometer samples into shake events for an InteractionManager. start registers this
 * listener with the accelerometer at game rate, and stop unregisters it. Each sample's strength is
 * how far its total acceleration lies from standard gravity. A shake is handed on only when the
 * manager is enabled, active and linked, the strength reaches the config threshold, and enough
 * time has passed since the last one.
 */
package com.vivo.ad.dialog;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.vivo.ad.model.AdDisplayConfig;

/** Detects a shake of the device from the accelerometer and hands it to the interaction manager. */
public class ShakeManager implements SensorEventListener {
    private final Context context;
    private AdDisplayConfig displayConfig = new AdDisplayConfig();
    private InteractionManager interactionManager;
    private int adType;
    private int shakeType;
    private String token;
    private boolean enabled = true;
    private boolean active;
    private boolean started;
    private long lastShakeTime;
    private double shakeX;
    private double shakeY;
    private double shakeZ;
    private double shakeW;
    /**
     * Starts at Double.MAX_VALUE so the first sample always becomes the minimum; getShakeMin
     * reports 0 until then.
     */
    private double shakeMin = Double.MAX_VALUE;
    private double shakeMax;
    private double shakeStrength;

    public ShakeManager(Context context) {
        this.context = context;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setShakeType(int shakeType) {
        this.shakeType = shakeType;
    }

    public void setDisplayConfig(AdDisplayConfig displayConfig) {
        this.displayConfig = displayConfig;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setInteractionManager(InteractionManager interactionManager) {
        this.interactionManager = interactionManager;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void start() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The started flag stops a second registration; with no accelerometer or a refused
        // registration it stays false, so a later start tries again.
        if (started || manager == null) {
            return;
        }
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            started = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) {
            manager.unregisterListener(this);
        }
        // Stop also clears active, so after a restart shakes are reported only once
        // setActive(true) is called again.
        started = false;
        active = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Samples with fewer than three axes are ignored.
        if (event.values == null || event.values.length < 3) {
            return;
        }
        onAcceleration(event.values[0], event.values[1], event.values[2]);
    }

    /** One accelerometer sample (m/s², gravity removed on no axis): a shake past the threshold is handed on. */
    void onAcceleration(double x, double y, double z) {
        shakeX = x;
        shakeY = y;
        shakeZ = z;
        shakeW = Math.sqrt(x * x + y * y + z * z);
        // Subtracting gravity makes a still phone score about 0: the sample (0, 0, 19.6) has
        // magnitude 19.6 and strength about 9.8.
        shakeStrength = Math.abs(shakeW - SensorManager.GRAVITY_EARTH);
        // Min and max track every sample, even while disabled or inactive, and are never reset, so
        // the getters show the full range seen since construction.
        shakeMin = Math.min(shakeMin, shakeStrength);
        shakeMax = Math.max(shakeMax, shakeStrength);
        if (!enabled || !active || interactionManager == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // getInterval is compared with the millisecond gap since the last reported shake, so
        // strong shakes arriving closer together than that are dropped.
        if (shakeStrength >= displayConfig.getMaxWidth() && now - lastShakeTime >= displayConfig.getInterval()) {
            lastShakeTime = now;
            interactionManager.onShake(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public double getShakeX() {
        return shakeX;
    }

    public double getShakeY() {
        return shakeY;
    }

    public double getShakeZ() {
        return shakeZ;
    }

    public double getShakeW() {
        return shakeW;
    }

    public double getShakeMin() {
        return shakeMin == Double.MAX_VALUE ? 0.0 : shakeMin;
    }

    public double getShakeMax() {
        return shakeMax;
    }

    public double getShakeStrength() {
        return shakeStrength;
    }
}
