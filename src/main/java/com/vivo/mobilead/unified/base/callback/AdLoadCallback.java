package com.vivo.mobilead.unified.base.callback;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;

/** Told when an ad's materials have loaded, or failed to. */
public interface AdLoadCallback {
    void onMaterialLoaded(AdModel adModel);

    void onAdFailed(AdError error);
}
