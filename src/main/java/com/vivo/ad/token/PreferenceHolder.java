/*
 * Lazily opens one app-private SharedPreferences file and hands the same instance to every later
 * caller, using double-checked locking so the file is opened just once.
 */
package com.vivo.ad.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.codec.StringDecryptor;

public class PreferenceHolder {

    /**
     * Volatile so a thread that skips the lock still sees a fully published instance.
     */
    private static volatile SharedPreferences preferences = null;

    @NonNull
    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            synchronized (PreferenceHolder.class) {
                // Checked again inside the lock because another thread may have opened the file
                // while this one waited.
                if (preferences == null) {
                    preferences = context.getSharedPreferences(StringDecryptor.decryptString(new byte[]{}, 202), Context.MODE_PRIVATE);
                }
            }
        }
        return preferences;
    }

}
