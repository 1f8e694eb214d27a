/*
 * Singleton store for anti-cheat results: mode, minimum request interval, result code, two
 * encrypted strings and the last request time, each cached in a field and backed by shared
 * preferences. Each getter returns its field when it holds a set value. Otherwise it returns a
 * default when getSharedPreferences() is null, or reads and caches the stored value. Each setter
 * updates the field first and then writes to preferences when they are available. The string
 * setters skip the write for empty input. isExpired throttles requests, and AntiCheatConnector's
 * callback fills the store through the setters and markRequested.
 */
package com.vivo.mobilead.anticheat;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.spmanager.BaseSharePreference;
import com.vivo.mobilead.manager.GalbeTecHelper;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 反作弊服务回调结果的sp存储
 */
public class AdConfigPreference extends BaseSharePreference {


    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile AdConfigPreference instance;

    /**
     * 两次请求之间的最小间隔时间（秒）
     */
    private long minIntervalSeconds;

    /**
     * 配置刷新时间,也就是配置的最新获取的时间
     */
    private long lastRequestTime;


    private AdConfigPreference() {
        Context context = GalbeTecHelper.from().getContext();
        if (context != null) {
            // Without a context, init is not called, so every accessor below hits its
            // getSharedPreferences() null guard and works only on the field or a default.
            init(context, ByteCodec.decode(new byte[]{}, 99), true);
        }
    }

    public static AdConfigPreference getInstance() {
        if (instance == null) {
            synchronized (AdConfigPreference.class) {
                if (instance == null) {
                    instance = new AdConfigPreference();
                }
            }
        }
        return instance;
    }


    /**
     * A cached value of zero or less counts as unset, so a stored 0 is re-read on every call; the
     * fallback is 300 seconds.
     */
    private long getMinIntervalSeconds() {
        if (minIntervalSeconds > 0) {
            return minIntervalSeconds;
        }
        if (getSharedPreferences() == null) {
            return 300L;
        }
        minIntervalSeconds = getLong(ByteCodec.decode(new byte[]{}, 215), 300L);
        return minIntervalSeconds;
    }

    /**
     * 请求反作弊服务
     */
    public void requestAntiCheat() {
        // Binds on every call with no expiry check; requestIfExpired is the throttled path.
        AntiCheatConnector antiCheatConnector = new AntiCheatConnector(GalbeTecHelper.from().getContext());
        antiCheatConnector.bindService();
    }

    /**
     * -1 means not loaded yet; getMode then reads the stored value, defaulting to 1.
     */
    private int mode = -1;

    public void setMode(int mode) {
        this.mode = mode;
        if (getSharedPreferences() == null) {
            return;
        }
        putInt(StringDecryptor.decryptString(new byte[]{}, 32), mode);
    }

    /**
     * 设置最小的阈值
     *
     * @param minIntervalSeconds
     */
    public void setMinIntervalSeconds(long minIntervalSeconds) {
        this.minIntervalSeconds = minIntervalSeconds;
        if (getSharedPreferences() == null) {
            return;
        }
        putLong(StringDecryptor.decryptString(new byte[]{}, 102), minIntervalSeconds);

    }

    private String resultCode;

    /**
     * A null or empty code only clears the field; getResultCode treats empty as unset and reads
     * the stored value again.
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
        if (getSharedPreferences() == null || TextUtils.isEmpty(resultCode)) {
            return;
        }
        putString(ByteCodec.decode(new byte[]{}, 28), resultCode);
    }

    /**
     * Requests the anti-cheat service only when the last request is at least minIntervalSeconds old.
     */
    public void requestIfExpired() {
        // Nothing is bound while the last request is younger than the interval, so callers can
        // invoke this freely.
        if (!isExpired()) {
            return;
        }
        AntiCheatConnector antiCheatConnector = new AntiCheatConnector(GalbeTecHelper.from().getContext());
        antiCheatConnector.bindService();
    }

    /**
     * Empty input clears the in-memory value but leaves the stored one.
     */
    public void setEncryptedExtra(String encryptedExtra) {
        this.encryptedExtra = encryptedExtra;
        if (getSharedPreferences() == null || TextUtils.isEmpty(encryptedExtra)) {
            return;
        }
        putString(ByteCodec.decode(new byte[]{}, 14), encryptedExtra);
    }

    public void setEncryptedValue(String encryptedValue) {
        this.encryptedValue = encryptedValue;
        if (getSharedPreferences() == null || TextUtils.isEmpty(encryptedValue)) {
            return;
        }
        putString(StringDecryptor.decryptString(new byte[]{}, 121), encryptedValue);
    }

    public String getResultCode() {
        if (!TextUtils.isEmpty(resultCode)) {
            return resultCode;
        }
        if (getSharedPreferences() == null) {
            return "";
        }
        resultCode = getString(ByteCodec.decode(new byte[]{}, 251), StringDecryptor.decryptString(new byte[]{}, 229));
        return resultCode;
    }

    /**
     * A stored -1 equals the sentinel and is therefore re-read on each call.
     */
    public int getMode() {
        if (mode != -1) {
            return mode;
        }
        if (getSharedPreferences() == null) {
            return 1;
        }
        mode = getInt(ByteCodec.decode(new byte[]{}, 163), 1);
        return mode;
    }

    private String encryptedExtra;

    public String getEncryptedExtra() {
        if (!TextUtils.isEmpty(encryptedExtra)) {
            return encryptedExtra;
        }
        if (getSharedPreferences() == null) {
            return "";
        }
        encryptedExtra = getString(ByteCodec.decode(new byte[]{}, 138), "");
        return encryptedExtra;
    }

    /**
     * Zero means unset: before any markRequested this returns 0, so isExpired is true on the first
     * check.
     */
    public long getLastRequestTime() {
        if (lastRequestTime > 0) {
            return lastRequestTime;
        }
        if (getSharedPreferences() == null) {
            return 0;
        }
        lastRequestTime = getLong(StringDecryptor.decryptString(new byte[]{}, 242), 0);
        return lastRequestTime;
    }

    private String encryptedValue;

    public String getEncryptedValue() {
        if (!TextUtils.isEmpty(encryptedValue)) {
            return encryptedValue;
        }
        if (getSharedPreferences() == null) {
            return "";
        }
        encryptedValue = getString(ByteCodec.decode(new byte[]{}, 169), "");
        return encryptedValue;
    }

    public boolean isExpired() {
        // Seconds are converted to milliseconds in long arithmetic. Example: an interval of 300
        // gives 300000, so a request marked at T is expired from T + 300000 on.
        return System.currentTimeMillis() - getLastRequestTime() >= getMinIntervalSeconds() * 1000;
    }

    /**
     * mark，记住对应的请求，最新获取配置的时间
     */
    public void markRequested() {
        // The field is updated even without preferences, so throttling still holds in memory for
        // this instance.
        lastRequestTime = System.currentTimeMillis();
        if (getSharedPreferences() == null) {
            return;
        }
        putLong(StringDecryptor.decryptString(new byte[]{}, 144), lastRequestTime);
    }


}
