package com.vivo.mobilead.unified.interstitial.container;

import android.content.Context;

/** The ad material container under the name the small card uses. */
public class AdMaterialContainer extends com.vivo.mobilead.unified.interstitial.view.AdMaterialContainer {
    public AdMaterialContainer(Context context) {
        super(context);
    }
}
