package com.vivo.mobilead.manager;

import com.vivo.mobilead.model.AdConfig;

/** Holds the SDK's global ad settings and the values the latest ad config brought. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final AdConfig config = new AdConfig();
    private long configTime = -1L;
    private int retryTimes;
    private int type5Value;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public AdConfig getConfig() {
        return config;
    }

    public void setConfigTime(long configTime) {
        this.configTime = configTime;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setType5Value(int type5Value) {
        this.type5Value = type5Value;
    }

    /** The SDK's preferences file (named after the app's package). */
    public static android.content.SharedPreferences getPrefs() {
        android.content.Context context = GalbeTecHelper.from().getContext();
        return context.getSharedPreferences(context.getPackageName() + "_ad_config", android.content.Context.MODE_PRIVATE);
    }
}
