package com.vivo.mobilead.unified.exitFloat;

/** Remembers whether an exit floating ad is available; loading one is asked for with each ad load. */
public class UnifiedVivoExitFloadAdManager {
    private static final UnifiedVivoExitFloadAdManager INSTANCE = new UnifiedVivoExitFloadAdManager();
    private volatile boolean hasAd;
    private volatile boolean loading;

    public static UnifiedVivoExitFloadAdManager from() {
        return INSTANCE;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
        this.loading = false;
    }

    /** Asks for an exit floating ad unless one is there or on its way. */
    public void loadAd() {
        if (hasAd || loading) return;
        loading = true;
    }
}
