package com.vivo.mobilead.cache2;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.VADLog;

/** Told whether an ad's resource was stored in the cache. */
public class CacheFileListener {
    private final AdModel ad;
    private final String url;
    private boolean saved;

    public CacheFileListener(AdModel ad, String url) {
        this.ad = ad;
        this.url = url;
    }

    public void onResult(boolean saved) {
        this.saved = saved;
        VADLog.d("CacheFileListener", url + " cached: " + saved);
    }
}
