package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.callback.AdLoadCallback;

/**
 * Loads an ad's material images (those that {@code BaseAd.prepareMaterials} checks) within a
 * timeout, the way {@link RequestBuilder} loads them: cached ones at once, the rest fetched.
 */
public class MaterialRequestBuilder implements Runnable {
    private AdModel adModel;
    private long timeout;
    private AdLoadCallback listener;

    public static MaterialRequestBuilder obtain() {
        return new MaterialRequestBuilder();
    }

    public MaterialRequestBuilder setAdModel(AdModel adModel) {
        this.adModel = adModel;
        return this;
    }

    public MaterialRequestBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public MaterialRequestBuilder setListener(AdLoadCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        AdMaterialInfo materialInfo = adModel == null ? null : adModel.getMaterialInfo();
        RequestBuilder.create().setAdData(adModel).setTimeout(timeout).setListener(listener)
                .setImageUrls(materialInfo == null ? null : materialInfo.getImageUrls()).run();
    }
}
