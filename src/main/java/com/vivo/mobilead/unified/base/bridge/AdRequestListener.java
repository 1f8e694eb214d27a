package com.vivo.mobilead.unified.base.bridge;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;

import java.util.List;

/** Told of an ad request's result: the ads and the time it took, or the failure. */
public interface AdRequestListener {
    void onAdListLoaded(List<AdModel> adList, long costTime);

    void onError(AdError error);
}
