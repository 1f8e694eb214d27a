/*
 * Base for native ad requests: keeps the caller's listener, leaves loading and handling loaded
 * models to subclasses through loadAd and onAdsLoaded, and reports an ad type decoded from a byte
 * constant.
 */
package com.vivo.ad.nativeview;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.mobilead.nativead.NativeAdParams;

import java.util.List;

import app.codec.ByteCodec;

public abstract class NativeAdRequest extends com.vivo.ad.BaseAd {

    public NativeAdListener adListener;

    public NativeAdRequest(Context context, NativeAdParams adParams, NativeAdListener adListener) {
        super(context, adParams);
        this.adListener = adListener;
    }

    public abstract void loadAd();

    public abstract void onAdsLoaded(List<AdModel> adModelList);

    @Override
    public String getAdType() {
        return ByteCodec.decode(new byte[]{23}, 35);
    }
}
