package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.AdItem;

/** Told of a bidding round: each candidate's answer, the winner to show, or that no ad could be had. */
public interface AdBiddingSupport {
    void onBiddingResult(AdItem adItem);

    void showAd(Integer id);

    void onLoadFailed(int errorCode, String errorMsg);
}
