/*
 * Reads and writes booleans in a private SharedPreferences file named by NAME. Each call takes its
 * context from SdkCore, so SdkCore must hold one before first use.
 */
package app.config.store;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.core.lifecycle.SdkCore;

/** The app's small key-value store, kept in the app's private preferences. */
public final class MmkvStore {

    private static final String NAME = "mmkv_store";

    private MmkvStore() {
    }

    private static SharedPreferences prefs() {
        return SdkCore.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, and the new value is readable at once.
        prefs().edit().putBoolean(key, value).apply();
    }
}
