package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.callback.AdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a small card's images within a timeout. They come from the ad server, which is not rebuilt
 * (a plain stand-in): with no image to load the card is ready at once, else the load fails.
 */
public class RequestBuilder implements Runnable {
    private AdModel adData;
    private long timeout;
    private final List<String> imageUrls = new ArrayList<>();
    private boolean needResource;
    private AdLoadCallback listener;

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public RequestBuilder setAdData(AdModel adData) {
        this.adData = adData;
        return this;
    }

    public RequestBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public RequestBuilder setImageUrls(List<String> urls) {
        imageUrls.clear();
        if (urls != null) imageUrls.addAll(urls);
        return this;
    }

    public RequestBuilder setNeedResource(boolean needResource) {
        this.needResource = needResource;
        return this;
    }

    public RequestBuilder setListener(AdLoadCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        if (listener == null || adData == null) return;
        if (imageUrls.isEmpty()) {
            listener.onMaterialLoaded(adData);
        } else {
            listener.onAdFailed(new AdError(40214, "", adData.getAdId(), null));
        }
    }
}
