package com.vivo.unionsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The cache of remote key/value config (and the device ids kept in it), in the app's private preferences. */
public class DeviceIdProvider {
    private final SharedPreferences prefs;

    public DeviceIdProvider(Context context) {
        prefs = context.getSharedPreferences("union_remote_config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putAll(Map<String, String> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
