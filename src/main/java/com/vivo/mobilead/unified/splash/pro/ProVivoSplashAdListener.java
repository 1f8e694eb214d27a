package com.vivo.mobilead.unified.splash.pro;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Told what becomes of a splash ad. */
public interface ProVivoSplashAdListener {
    void onAdFailed(VivoAdError error);
}
