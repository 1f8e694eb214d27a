/*
 * Wraps one private SharedPreferences file, opened from the app context on first use, with typed
 * getters and a boolean setter.
 */
package ad.launch.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.codec.StringDecryptor;
import ad.launch.context.AppContextHolder;

public class PrefsHelper {
    public static SharedPreferences prefs;

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        getEditor().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public static SharedPreferences getPrefs() {
        // The first call needs AppContextHolder to already hold a context; after that the cached
        // instance is returned.
        if (prefs == null) {
            prefs = AppContextHolder.getInstance().getContext().getSharedPreferences(StringDecryptor.decryptString(new byte[]{}, 135), Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
