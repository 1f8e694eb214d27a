package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.RangeInfo;
import com.vivo.ad.model.ValueListInfo;

import java.util.List;

/** Picks a dynamic text for a template style from the ad's config lists (the first entry; null if none). */
public class DynamicTextUtils {

    public static RangeInfo getRangeInfo(Context context, AdModel ad, int style, int index) {
        AdConfig config = ad == null ? null : ad.getAdExtra();
        List<RangeInfo> list = config == null ? null : config.getRewardListValue();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static ValueListInfo getValueListInfo(Context context, AdModel ad, int style, int index) {
        AdConfig config = ad == null ? null : ad.getAdExtra();
        List<ValueListInfo> list = config == null ? null : config.getClickList();
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
