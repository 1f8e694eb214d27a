package com.vivo.mobilead.net;

import com.vivo.mobilead.cache2.ResourceCache;

/** GETs a resource (image, GIF) into the SDK's image cache, keyed by its URL. */
public class DownloadRequest extends BaseRequest {

    public DownloadRequest(String url, RequestPolicy policy) {
        super(1, url, policy);
    }

    @Override
    public Object parseResponse(NetResponse response) {
        Result result = new Result();
        result.success = ResourceCache.getInstance().saveImage(getUrl(), response.data);
        return result;
    }

    /** Whether the body was stored. */
    public static class Result {
        public boolean success;
    }
}
