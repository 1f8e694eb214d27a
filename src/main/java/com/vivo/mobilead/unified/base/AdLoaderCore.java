package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.ReportInfo;

import java.util.HashMap;

/**
 * The unified load's core: waits for the expected holders, selects the first that arrives, and
 * (run as the timeout task) fails the load when none did in time.
 */
public class AdLoaderCore implements Runnable {
    private final HashMap<Integer, ReportInfo> loadingMap;
    private final String slotId;
    private final String positionId;
    private AdBiddingSupport listener;
    private int expectedCount;
    private int loadedCount;
    private boolean selected;

    public AdLoaderCore(HashMap<Integer, ReportInfo> loadingMap, String slotId, String positionId) {
        this.loadingMap = loadingMap;
        this.slotId = slotId;
        this.positionId = positionId;
    }

    public void setListener(AdBiddingSupport listener) {
        this.listener = listener;
    }

    public synchronized void setExpectedCount(int expectedCount) {
        this.expectedCount = expectedCount;
    }

    synchronized void onHolderLoaded(AdDataHolder holder) {
        loadedCount++;
        if (!selected && listener != null) {
            selected = true;
            listener.showAd(holder.getAdType());
        }
    }

    /** The timeout: nothing was selected in time. */
    @Override
    public synchronized void run() {
        if (!selected && listener != null) {
            selected = true;
            listener.onLoadFailed(40213, "");
        }
    }
}
