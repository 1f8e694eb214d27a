/*
 * Lazily creates one shared holder for a private SharedPreferences file. If no context is
 * available at creation, prefs stays null.
 */
package com.vivo.mobilead.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.GalbeTecHelper;

import app.codec.ByteCodec;

public class PrefsHolder {
    private static volatile PrefsHolder INSTANCE;
    private SharedPreferences prefs;

    private PrefsHolder() {
        if (GalbeTecHelper.from().getContext() != null) {
            prefs = GalbeTecHelper.from().getContext().getSharedPreferences(ByteCodec.decode( new byte[]{}, 199), Context.MODE_PRIVATE);
        }
    }

    public static PrefsHolder getInstance() {
        // Double-checked locking on the volatile field; the local copy avoids a second volatile
        // read once the instance exists.
        PrefsHolder preHolder = INSTANCE;
        if (preHolder == null) {
            synchronized (PrefsHolder.class) {
                preHolder = INSTANCE;
                if (preHolder == null) {
                    INSTANCE = preHolder = new PrefsHolder();
                }
            }
        }
        return preHolder;
    }

    public void refresh() {
        SharedPreferences sp = prefs;
    }
}
