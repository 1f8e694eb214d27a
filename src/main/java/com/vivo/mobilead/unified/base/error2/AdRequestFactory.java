/*
 * Builds AdDataHolder instances keyed by ad type. createAds keeps only the entries whose report
 * info is non-null and valid, and gives an empty map for a null input. create builds one holder
 * for a given key.
 */
package com.vivo.mobilead.unified.base.error2;

import android.content.Context;

import com.vivo.ad.model.ReportInfo;
import com.vivo.mobilead.unified.base.AdDataHolder;
import com.vivo.mobilead.unified.base.AdParams;

import java.util.HashMap;
import java.util.Map;

/** Creates the ad holders of a load: one per ad type the server's report infos name. */
public class AdRequestFactory {

    public static AdDataHolder create(Context context, int adType, int key, HashMap<Integer, ReportInfo> loadingMap, AdParams params) {
        return new AdDataHolder(key);
    }

    public static HashMap<Integer, AdDataHolder> createAds(Context context, AdParams params, int resultCode, HashMap<Integer, ReportInfo> reportInfos) {
        HashMap<Integer, AdDataHolder> ads = new HashMap<>();
        if (reportInfos == null) return ads;
        for (Map.Entry<Integer, ReportInfo> entry : reportInfos.entrySet()) {
            // Example: {1: valid, 2: null, 3: invalid} gives a map with key 1 only.
            if (entry.getValue() != null && entry.getValue().isValid()) {
                ads.put(entry.getKey(), new AdDataHolder(entry.getKey()));
            }
        }
        return ads;
    }
}
