package com.vivo.mobilead.net;

import com.vivo.mobilead.cache2.ResourceCache;

/** GETs an ad's page (a zip) and unpacks it into the cache index; the callback hears of success. */
public class AdFetchTask extends BaseRequest {
    private final AdFetchCallback<AdFetchResponse> callback;
    private final long startTime = System.currentTimeMillis();

    public AdFetchTask(String url, AdFetchCallback<AdFetchResponse> callback) {
        super(1, url, null);
        this.callback = callback;
    }

    @Override
    public Object parseResponse(NetResponse response) {
        AdFetchResponse result = new AdFetchResponse();
        result.startTime = startTime;
        result.success = ResourceCache.getInstance().saveToIndex(getUrl(), response.data);
        if (result.success && callback != null) {
            callback.onSuccess(result);
        }
        return result;
    }

    /** When the fetch started, and whether the page was stored. */
    public static class AdFetchResponse {
        public long startTime;
        public boolean success;
    }
}
