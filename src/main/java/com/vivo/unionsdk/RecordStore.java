package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers when the player was last sent to install or upgrade the vivo app. */
public class RecordStore {
    private static RecordStore instance;
    private final SharedPreferences prefs;

    private RecordStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_record", Context.MODE_PRIVATE);
    }

    public static synchronized RecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new RecordStore(context);
        }
        return instance;
    }

    public void saveTime(long time) {
        prefs.edit().putLong("time", time).apply();
    }
}
