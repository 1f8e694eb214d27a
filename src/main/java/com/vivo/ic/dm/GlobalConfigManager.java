package com.vivo.ic.dm;

/**
 * Settings that hold for every download, such as how many may run at once.
 */
public class GlobalConfigManager {
    private static final GlobalConfigManager INSTANCE = new GlobalConfigManager();

    private int concurrentDownloadsAllowed = 1;

    public static GlobalConfigManager getInstance() {
        return INSTANCE;
    }

    public void setConcurrentDownloadsAllowed(int count) {
        this.concurrentDownloadsAllowed = count;
    }
}
