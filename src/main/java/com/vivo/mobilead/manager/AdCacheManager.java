package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdModel;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The ads kept for a later show: their resources are prefetched as well. */
public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();
    private final Set<AdModel> cached = Collections.newSetFromMap(new WeakHashMap<AdModel, Boolean>());

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public boolean isCached(AdModel ad) {
        return ad != null && cached.contains(ad);
    }
}
