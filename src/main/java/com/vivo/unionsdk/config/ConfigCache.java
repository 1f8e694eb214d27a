package com.vivo.unionsdk.config;

import android.content.Context;

/** The loader's read-only view of the cached remote config. */
public class ConfigCache {
    private static final ConfigCache INSTANCE = new ConfigCache();
    private DeviceIdProvider cache;

    public static ConfigCache getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        cache = new DeviceIdProvider(context.getApplicationContext());
    }

    public String getCachedValue(String key, String def) {
        return cache == null ? def : cache.getString(key, def);
    }
}
