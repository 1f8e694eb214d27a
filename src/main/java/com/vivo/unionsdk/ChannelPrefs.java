/*
 * Wraps one private SharedPreferences file behind a lazily created, process-wide instance. Each
 * setter writes with apply, so readers see the change at once while the write reaches disk in the
 * background.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own flags, kept in the app's private preferences: switches, channel marks and the config refresh time. */
public class ChannelPrefs {
    private static final String NAME = "union_sdk_prefs";
    private static final String LAST_UPDATE = "last_update_time";
    private static ChannelPrefs instance;
    private final SharedPreferences prefs;

    private ChannelPrefs(Context context) {
        // The application context keeps the singleton from holding an Activity. The first caller's
        // context is used, and later getInstance calls ignore theirs.
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ChannelPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelPrefs(context);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean isEnabled(String key) {
        return prefs.getBoolean(key, false);
    }

    /** Whether the package was marked as carrying a channel. */
    public boolean hasChannel(String packageName, boolean def) {
        // The package name itself is the key, and def is returned when nothing was stored for it.
        return prefs.getBoolean(packageName, def);
    }

    public String getChannel() {
        return getChannelInfo();
    }

    public String getChannelInfo() {
        // Null when no channel has been saved.
        return prefs.getString("channel_info", null);
    }

    public void saveChannelInfo(String channel) {
        prefs.edit().putString("channel_info", channel).apply();
    }

    public int getChannelState() {
        // 0 until setChannelState stores a state.
        return prefs.getInt("channel_state", 0);
    }

    public void setChannelState(int state) {
        prefs.edit().putInt("channel_state", state).apply();
    }

    public String getUuid() {
        return prefs.getString("uuid", null);
    }

    public void setUuid(String uuid) {
        prefs.edit().putString("uuid", uuid).apply();
    }

    public long getLastUpdateTime() {
        // 0 means no refresh time has been stored yet.
        return prefs.getLong(LAST_UPDATE, 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong(LAST_UPDATE, time).apply();
    }
}
