package com.vivo.mobilead.unified.base;

import android.content.Context;

import com.vivo.ad.model.ReportInfo;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

import java.util.HashMap;
import java.util.UUID;

/**
 * Base of the ad loaders: the context, the publisher's parameters and listener, the server's report
 * infos by part, and the ids of this load (slot, request, token).
 */
public abstract class AdLoaderBase {
    protected final Context context;
    protected final AdParams params;
    protected final BaseAdListener listener;
    protected final HashMap<Integer, ReportInfo> loadingMap = new HashMap<>();
    protected final HashMap<Integer, Object> cacheMap = new HashMap<>();
    protected final String slotId;
    protected final String requestId = UUID.randomUUID().toString();
    protected String adToken;
    protected String extraInfo;
    protected Object eventCallback;

    public AdLoaderBase(Context context, AdParams params, BaseAdListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
        this.slotId = params == null ? "" : params.getPositionId();
    }

    /** The server answered which ads to load: load them. */
    public abstract void loadAds(AdResponse adResponse);
}
