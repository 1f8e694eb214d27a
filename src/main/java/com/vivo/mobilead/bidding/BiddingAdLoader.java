/*
 * Loads several bidding ad sources at once for one position and hands the selected one to the
 * caller. loadAds builds the sources from the response, configures and starts each one, and arms a
 * timeout on the shared AdRequestHolder, which calls back into this loader. showAd then takes one
 * source out of the map, delivers it to the listener and releases the rest. onLoadFailed tells the
 * listener and releases every source.
 */
package com.vivo.mobilead.bidding;

import android.content.Context;

import com.vivo.mobilead.model.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.AdLoaderBase;
import com.vivo.mobilead.unified.base.AdBiddingSupport;
import com.vivo.mobilead.unified.base.AdRequestHolder;
import com.vivo.mobilead.unified.base.AdDataHolder;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.error2.AdRequestFactory;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.LongParser;
import com.vivo.mobilead.util.TimerUtils;
import com.vivo.mobilead.util.AdReporter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.codec.StringDecryptor;

public class BiddingAdLoader extends AdLoaderBase implements AdBiddingSupport {
    private AdRequestHolder adHelper;
    private AdDataHolder currentAd;
    /**
     * Keyed by the integer ids that showAd receives; loadAds replaces the map created in the
     * constructor.
     */
    private HashMap<Integer, AdDataHolder> adsById;
    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 18);
    /**
     * Kept from the last response so onBiddingResult can report against the same type.
     */
    private int resultCode;
    /**
     * The holder shares the base class's loadingMap and requestId, so it tracks the same request
     * the sources are loaded for.
     */
    public BiddingAdLoader(Context context, AdParams p, BaseAdListener listener) {
        super(context, p, listener);
        adHelper = new AdRequestHolder(loadingMap, requestId, p.getPositionId());
        adsById = new HashMap<>();
    }

    @Override
    public void onLoadFailed(int errorCode, String errorMsg) {
        if (listener != null) {
            listener.onAdFailed(new VivoAdError(errorCode, errorMsg));
        }
        AdUtils.release(adsById);
    }

    @Override
    public void onBiddingResult(AdItem adItem) {
        if (adItem == null) return;
        // The stored token is given to the ad that showAd later delivers.
        adToken = adItem.token;
        AdReporter.reportLoadResult(AdUtils.toTypeString(resultCode), adItem.requestTag, String.valueOf(adItem.code), adItem.message, adItem.price, adItem.token, adItem.materialId, adItem.adType, adItem.detail, false);
    }

    @Override
    public void loadAds(AdResponse adResponse) {
        // Without a response or anything to load, it returns without notifying the listener.
        if (adResponse == null || loadingMap == null || loadingMap.isEmpty())
            return;

        try {
            resultCode = adResponse.resultCode;
            final StringBuilder sb = new StringBuilder();
            adsById = AdRequestFactory.createAds(context, params, adResponse.resultCode, loadingMap);
            int adCount = 0;
            Iterator<Map.Entry<Integer, AdDataHolder>> it = adsById.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, AdDataHolder> entry = it.next();
                AdDataHolder ad = entry.getValue();
                // Null entries are skipped and do not count toward adCount.
                if (ad != null) {
                    // Collects the loaded keys as a list; ids 3 and 7 build "3,7," here.
                    sb.append(entry.getKey()).append(',');
                    ad.setPositionId(params.getPositionId());
                    ad.setRequestId(requestId);
                    ad.setRequestHolder(adHelper);
                    ad.setAutoShow(false);
                    ad.load();
                    adCount++;
                }

            }
            adHelper.setCallback(this);
            // The callback and the number of started loads are set only after every load call has
            // been made.
            adHelper.setAdCount(adCount);
            if (!adsById.isEmpty()) {
                // 超时控制
                TimerUtils.startTimeout(adHelper, LongParser.parse(adResponse.getTimeout()).longValue());
                // Drops the final comma, so "3,7," is reported as "3,7".
                AdReporter.reportRequest(AdUtils.toTypeString(adResponse.resultCode), sb.substring(0, sb.length() - 1), requestId, params.getPositionId(), extraInfo);
            } else {
                // An empty map means no source could be built, so the listener gets failure 40212.
                onLoadFailed(40212, StringDecryptor.decryptString(new byte[]{}, 171));
            }
        } catch (Throwable e) {
            // Any exception is logged with its message and not rethrown.
            VOpenLog.e(TAG, "" + e.getMessage());
        }

    }

    @Override
    public void showAd(Integer id) {
        if (adsById == null) return;
        // Removing the chosen ad first means the release call below frees only the ads that were
        // not shown.
        currentAd = adsById.remove(id);
        if (currentAd != null) {
            currentAd.setAdToken(adToken);
            // Clears the event listener and sets the caller's ad listener before delivery, so
            // callbacks from deliverAd go to the caller.
            currentAd.setEventListener(null);
            currentAd.setAdListener(listener);
            currentAd.setStartTime(System.currentTimeMillis());
            currentAd.deliverAd();
            AdUtils.bindCallback(currentAd, eventCallback);
        }
        // Runs even when the id matched nothing, so an unknown id drops every pending ad.
        AdUtils.release(adsById);
    }
}
