package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.callback.AdLoadCallback;

/**
 * Loads an ad's materials (images, video) within a timeout. Materials come from the ad server,
 * which is not rebuilt (a plain stand-in): an ad without material URLs is ready at once, any other
 * answers that its materials could not be had.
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
        if (listener == null || adModel == null) return;
        if (android.text.TextUtils.isEmpty(adModel.getMaterialUrl()) && android.text.TextUtils.isEmpty(adModel.getVideoUrl())) {
            listener.onMaterialLoaded(adModel);
        } else {
            listener.onAdFailed(new AdError(40214, "", adModel.getAdId(), null));
        }
    }
}
