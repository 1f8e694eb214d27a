package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.mobilead.unified.interstitial.container.AdMaterialContainer;

/** The rounded container a native card's video player sits in. */
public class AdRoundVideoContainer extends AdMaterialContainer {
    public AdRoundVideoContainer(Context context) {
        super(context);
    }
}
