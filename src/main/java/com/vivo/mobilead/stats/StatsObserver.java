package com.vivo.mobilead.stats;

import android.database.ContentObserver;

import app.codec.StringDecryptor;

public class StatsObserver extends ContentObserver {
    private AdStatsManager statsManager;
    private int mobileadType;
    private String key;

    public StatsObserver(AdStatsManager adServingManager, int i, String str) {
        super(null);
        this.statsManager = adServingManager;
        this.mobileadType = i;
        this.key = str;
    }

    @Override
    public void onChange(boolean z) {
        AdStatsManager statsManager = this.statsManager;
        if (statsManager != null) {
            statsManager.sendQuery(mobileadType, key);
        } else {
            Logger.error(StringDecryptor.decode(new byte[]{}, 227), StringDecryptor.decode(new byte[]{}, 46));
        }
    }
}
