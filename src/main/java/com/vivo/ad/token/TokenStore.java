/*
 * Wraps a SharedPreferences instance and reads and writes a token, its creation time, a refresh
 * time, and refresh-interval and validity values, each under its own decoded key. When a key is
 * absent, readers return defaults: no token, a time of 0, a four-hour refresh interval and an
 * eight-hour validity, in seconds. Writes use apply, so they are committed asynchronously.
 */
package com.vivo.ad.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class TokenStore {

    @NonNull
    private SharedPreferences preferences;

    private TokenStore(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * A null preferences argument falls back to the shared file from PreferenceHolder; each call
     * builds a new wrapper around the chosen instance.
     */
    public static TokenStore create(Context context, @Nullable SharedPreferences preferences) {
        if (preferences == null) {
            preferences = PreferenceHolder.getPreferences(context);
        }
        return new TokenStore(preferences);
    }

    private SharedPreferences getPrefs() {
        return preferences;
    }

    public long getValidity() {
        // The default of 28,800 seconds (eight hours) is compared by TokenProvider against the
        // token's age in seconds.
        return getPrefs().getLong(ByteCodec.decode(new byte[]{}, 191), 8 * 60 * 60);
    }

    public void saveRefreshTime(long refreshTime) {
        getPrefs().edit().putLong(ByteCodec.decode(new byte[]{}, 250), refreshTime).apply();
    }

    public void saveTimes(long refreshInterval, long validity) {
        // Returns without opening an editor when neither value is positive; otherwise only
        // positive values are written, so a -1 from a missing JSON field keeps the old value.
        if (refreshInterval <= 0 && validity <= 0) {
            return;
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        if (refreshInterval > 0) {
            editor.putLong(StringDecryptor.decryptString(new byte[]{}, 8), refreshInterval);
        }
        if (validity > 0) {
            editor.putLong(StringDecryptor.decryptString(new byte[]{}, 228), validity);
        }
        editor.apply();
    }

    /**
     * The token and its time are written through one editor, so a single apply stores both.
     */
    public void saveToken(String token, long tokenTime) {
        getPrefs()
                .edit()
                .putString(ByteCodec.decode(new byte[]{}, 149), token)
                .putLong(ByteCodec.decode(new byte[]{}, 101), tokenTime)
                .apply();
    }

    public long getRefreshInterval() {
        return getPrefs().getLong(ByteCodec.decode(new byte[]{}, 251), 4 * 60 * 60);
    }

    @Nullable
    public String getTokenValue() {
        // Returns null when no token has been saved, which TokenProvider treats as needing a new
        // token.
        return getPrefs().getString(StringDecryptor.decryptString(new byte[]{}, 120), null);
    }

    public long getTokenTime() {
        // A default of 0 makes the computed age roughly the whole current epoch time, far beyond
        // any validity, so a new token is requested.
        return getPrefs().getLong(StringDecryptor.decryptString(new byte[]{}, 121), 0);
    }

}
