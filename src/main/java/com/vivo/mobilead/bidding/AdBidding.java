/*
 * Answers the bid-win and bid-loss callbacks for one loaded ad and reports the bidding outcome.
 * setAd must run first; until then handleWin and sendLossNotification do nothing, and getPrice
 * returns -2001. Win and loss share the notified flag through reportBid, so only the first outcome
 * is ever reported.
 */
package com.vivo.mobilead.bidding;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.AdReporter;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdBidding implements IBidding {
    private AdModel adData;
    private String requestId;
    /**
     * Set by the first reportBid call. It is volatile so a notification on another thread sees it
     * and does not report a second outcome.
     */
    private volatile boolean notified;
    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 179);

    /**
     * Returns 4 when there is no ad, its cache size is 0, or it was already notified; otherwise 2
     * or 3 for cache size 2, 1 for cache size 1, and 4 for any other size. Every path past the
     * first check reports a win.
     */
    public int handleWin(int winPrice) {
        if (adData == null || adData.getCacheSize() == 0 || notified) {
            return 4;
        }
        int result = 4;
        if (adData.getCacheSize() == 2) {
            // With getAdWidth 500, a price of 300 gives 2; 600 or 0 gives 3, and the rejected
            // price is still reported.
            if (isValidPrice(adData, winPrice)) {
                adData.setSourceType(winPrice);
                result = 2;
            } else {
                result = 3;
                VOpenLog.w(TAG, ByteCodec.decode(new byte[]{}, 49) + winPrice + StringDecryptor.decryptString(new byte[]{}, 234));
            }
        } else if (adData.getCacheSize() == 1) {
            // For cache size 1 the caller's price is replaced by getAdWidth, which is both stored
            // and reported.
            winPrice = adData.getAdWidth();
            adData.setSourceType(adData.getAdWidth());
            result = 1;
        }
        reportBid(adData, true, winPrice, 0, 0, null);
        return result;
    }


    public void setAd(AdModel ad, String requestId) {
        this.adData = ad;
        this.requestId = requestId;
    }


    public void reportBid(AdModel adData, boolean isWin, int winPrice, int lossReason, int secPrice, String adId) {
        if (notified) {
            return;
        }
        // The flag is set before reporting, so a second call returns early even if a report call
        // throws.
        notified = true;
        // 上报win loss
        AdReporter.reportWinLoss(adData, isWin, winPrice, lossReason, this.requestId);
        AdReporter.reportBiddingResult(adData, isWin, winPrice, lossReason, secPrice, adId, this.requestId);
    }


    public boolean isValidPrice(AdModel adData, int price) {
        if (adData == null) {
            return false;
        }
        // Accepts 1 up to getAdWidth inclusive.
        return price > 0 && price <= adData.getAdWidth();
    }


    @Override
    public int getPrice() {
        // Each failed check returns its own negative code, so callers can tell a missing ad, a
        // zero cache size and a negative getAdWidth apart.
        if (adData == null) {
            return -2001;
        }
        if (adData.getCacheSize() == 0) {
            return -2002;
        }
        if (adData.getAdWidth() < 0) {
            return -2003;
        }
        return adData.getAdWidth();
    }

    @Override
    public String getPriceLevel() {
        return adData != null && adData.getDeepLink() != null ? adData.getDeepLink() : "";
    }


    @Override
    public void sendLossNotification(int biddingPrice, int winPrice, int lossReason, String adId) {
        if (adData == null || adData.getCacheSize() == 0 ||
                notified) {
            return;
        }
        // The caller's biddingPrice is passed as the secPrice argument.
        reportBid(adData, false, winPrice, lossReason, biddingPrice, adId);
    }

    @Override
    public void sendWinNotification(int secondPrice) {
        handleWin(secondPrice);
    }

}
