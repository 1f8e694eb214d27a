package com.vivo.mobilead.bidding;

import android.content.Context;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestBuilder;
import com.vivo.mobilead.unified.base.bridge.AdRequestListener;
import com.vivo.mobilead.unified.base.callback.AdLoadCallback;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.TimerUtils;
import com.vivo.mobilead.util.TraceSessionUtil;

import java.util.List;

/**
 * A native ad that loads itself: it requests one ad for its slot, takes the first one the server
 * answers with, has its materials prepared and then hands the ad to {@link #setAdListener}.
 */
public abstract class BaseAd implements AdRequestListener, AdLoadCallback {
    protected final Context context;
    protected final AdParams adParams;
    protected AdModel adData;
    protected String traceId;
    protected int adWidth;

    public BaseAd(Context context, AdParams adParams) {
        this.context = context;
        this.adParams = adParams;
        this.traceId = TraceSessionUtil.generateTraceId();
    }

    public abstract int getAdType();

    public abstract String getReportKey();

    /** Loads the materials of {@link #adData}; false when there is nothing to show. */
    public abstract boolean prepareMaterials(long timeout);

    public abstract void onBidFailed();

    public void loadAd() {
        TimerUtils.submit(AdRequestBuilder.obtain()
                .setTraceId(traceId)
                .setAdType(getAdType())
                .setAdNum(1)
                .setPositionId(adParams.getPositionId())
                .setPackageName(context == null ? "" : context.getPackageName())
                .setTimeout(getTimeout())
                .setSourceAppend(adParams.getSourceAppend())
                .setAdWidth(adWidth)
                .setFloorPrice(adParams.getFloorPrice())
                .setAdCount(adParams.getAdCount())
                .setListener(this));
    }

    public long getTimeout() {
        return 10000L;
    }

    @Override
    public void onAdListLoaded(List<AdModel> adList, long costTime) {
        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
            onAdFailed(new AdError(40218, "", traceId, null));
            return;
        }
        adData = adList.get(0);
        prepareMaterials(Math.max(0L, getTimeout() - costTime));
    }

    @Override
    public void onMaterialLoaded(AdModel adModel) {
        setAdListener(adModel);
    }

    @Override
    public void onAdFailed(AdError error) {
        onError(error);
    }

    @Override
    public void onError(AdError error) {
        AdReporter.reportLoadResult(getReportKey(), adData, traceId, error == null ? 0 : error.getErrorCode());
    }

    /** The ad is ready to be shown. */
    public void setAdListener(AdModel adModel) {
        this.adData = adModel;
    }

    public void destroy() {
    }
}
