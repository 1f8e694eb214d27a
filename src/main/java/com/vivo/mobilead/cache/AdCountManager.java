package com.vivo.mobilead.cache;

import java.util.HashMap;
import java.util.Map;

/** How many times an advertised app's ad has played in this process, by package name. */
public class AdCountManager {
    private static final AdCountManager INSTANCE = new AdCountManager();
    private final Map<String, Integer> counts = new HashMap<>();

    public static AdCountManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getCount(String packageName) {
        Integer count = counts.get(packageName);
        return count == null ? 0 : count;
    }
}
