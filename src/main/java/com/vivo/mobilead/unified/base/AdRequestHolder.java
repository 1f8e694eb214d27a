package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.ReportInfo;

import java.util.HashMap;

/**
 * The bidding load's holder: counts the candidates that loaded and, when all did (or, run as the
 * timeout task, when time is up), shows the first one; with none, fails the load.
 */
public class AdRequestHolder implements Runnable {
    private final HashMap<Integer, ReportInfo> reportInfos;
    private final String requestId;
    private final String positionId;
    private AdBiddingSupport callback;
    private int adCount;
    private int loadedCount;
    private AdDataHolder first;
    private boolean done;

    public AdRequestHolder(HashMap<Integer, ReportInfo> reportInfos, String requestId, String positionId) {
        this.reportInfos = reportInfos;
        this.requestId = requestId;
        this.positionId = positionId;
    }

    public void setCallback(AdBiddingSupport callback) {
        this.callback = callback;
    }

    public synchronized void setAdCount(int adCount) {
        this.adCount = adCount;
        finishIfComplete();
    }

    synchronized void onHolderLoaded(AdDataHolder holder) {
        loadedCount++;
        if (first == null) first = holder;
        finishIfComplete();
    }

    private void finishIfComplete() {
        if (adCount > 0 && loadedCount >= adCount) run();
    }

    @Override
    public synchronized void run() {
        if (done || callback == null) return;
        done = true;
        if (first != null) {
            callback.showAd(first.getAdType());
        } else {
            callback.onLoadFailed(40213, "");
        }
    }
}
