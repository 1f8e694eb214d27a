/*
 * Watches one provider URI for a single query type, and on each change re-sends that type's query
 * so the manager's cached value is refreshed.
 */
package com.vivo.mobilead.stats;

import android.database.ContentObserver;

import app.codec.StringDecryptor;

public class StatsObserver extends ContentObserver {
    private AdStatsManager statsManager;
    private int mobileadType;
    private String key;

    public StatsObserver(AdStatsManager adServingManager, int type, String key) {
        // With a null handler, onChange runs directly on the thread that delivers the
        // notification.
        super(null);
        this.statsManager = adServingManager;
        this.mobileadType = type;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        AdStatsManager statsManager = this.statsManager;
        if (statsManager != null) {
            // Only posts a message, so this callback never blocks waiting for the result.
            statsManager.sendQuery(mobileadType, key);
        } else {
            Logger.error(StringDecryptor.decode(new byte[]{}, 227), StringDecryptor.decode(new byte[]{}, 46));
        }
    }
}
