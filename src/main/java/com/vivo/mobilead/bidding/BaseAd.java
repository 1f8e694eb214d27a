package com.vivo.mobilead.bidding;

import android.content.Context;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.AdUtils;

/**
 * A native ad that loads itself: the SDK's ad-load pipeline ({@link com.vivo.mobilead.adbase.BaseAd})
 * with a plain load call, the loaded ad handed to {@link #setAdListener(AdModel)} once its
 * materials are ready, and a failed load to {@link #onLoadFailed(VivoAdError)}.
 */
public abstract class BaseAd extends com.vivo.mobilead.adbase.BaseAd {

    public BaseAd(Context context, AdParams adParams) {
        super(context, adParams);
    }

    /** A bid was rejected; the ad stays loaded. */
    public void onBidFailed() {
    }

    @Override
    public void onBidRejected() {
        onBidFailed();
    }

    public void loadAd() {
        loadDefault();
    }

    @Override
    public String getReportKey() {
        return AdUtils.toTypeString(getAdType());
    }

    @Override
    public void onError(AdError error) {
        super.onError(error);
        onLoadFailed(new VivoAdError(error.getErrorCode(), error.getErrorMsg()));
    }

    /** The load failed: the publisher's listener is told. */
    public void onLoadFailed(VivoAdError error) {
    }

    @Override
    public void onMaterialLoaded(AdModel adModel) {
        super.onMaterialLoaded(adModel);
        setAdListener(adModel);
    }

    /** The ad is ready to be shown. */
    public void setAdListener(AdModel adModel) {
        this.adData = adModel;
    }
}
