package com.vivo.mobilead.unified.vnative;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Told what becomes of a self-render native ad. */
public interface ProVivoNativeAdListener {
    void onAdFailed(VivoAdError error);
}
