/*
 * Stand-in for the vivo "ic" shared-preferences helper (com.vivo.ic.spmanager): a named file of
 * Android SharedPreferences that subclasses read and write through.
 */
package com.vivo.ic.spmanager;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseSharePreference {
    private SharedPreferences preferences;

    /** Opens the preferences file {@code name}; {@code multiProcess} asks Android to re-read it across processes. */
    @SuppressWarnings("deprecation")
    public void init(Context context, String name, boolean multiProcess) {
        preferences = context.getSharedPreferences(name, multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public String getString(String key, String def) {
        return preferences == null ? def : preferences.getString(key, def);
    }

    public int getInt(String key, int def) {
        return preferences == null ? def : preferences.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return preferences == null ? def : preferences.getLong(key, def);
    }

    public void putString(String key, String value) {
        if (preferences != null) preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        if (preferences != null) preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        if (preferences != null) preferences.edit().putLong(key, value).apply();
    }
}
