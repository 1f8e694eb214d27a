package com.vivo.mobilead.net;

import com.vivo.mobilead.cache2.CacheFileListener;
import com.vivo.mobilead.cache2.ResourceCache;

/** GETs an ad resource into the file cache and tells the listener whether it was stored. */
public class AdHttpRequest extends BaseRequest {
    private final CacheFileListener listener;

    public AdHttpRequest(String url, CacheFileListener listener) {
        super(1, url, null);
        this.listener = listener;
    }

    @Override
    public Object parseResponse(NetResponse response) {
        boolean saved = ResourceCache.getInstance().saveFile(getUrl(), response.data);
        if (listener != null) {
            listener.onResult(saved);
        }
        return saved;
    }
}
