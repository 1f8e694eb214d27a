package com.vivo.mobilead.bidding;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * A native ad that loads itself: the SDK's ad-load pipeline ({@link com.vivo.mobilead.adbase.BaseAd})
 * with a plain load call, and the loaded ad handed to {@link #setAdListener(AdModel)} once its
 * materials are ready.
 */
public abstract class BaseAd extends com.vivo.mobilead.adbase.BaseAd {

    public BaseAd(Context context, AdParams adParams) {
        super(context, adParams);
    }

    public abstract void onBidFailed();

    @Override
    public void onBidRejected() {
        onBidFailed();
    }

    public void loadAd() {
        loadDefault();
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
