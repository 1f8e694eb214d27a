package com.vivo.mobilead.smallcard;

import com.vivo.ad.model.AdModel;

/** Told whether the small card rendered, with the card and its ad. */
public interface SmallCardOptions {
    void onSuccess(NativeSmallCardView view, AdModel adModel);

    void onFailed();
}
