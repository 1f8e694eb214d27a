package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

/** Callbacks of a native ad request. */
public interface NativeAdListener {
    void onNoAD(AdError error);
}
