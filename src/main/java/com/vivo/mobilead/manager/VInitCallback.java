package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Told when the ad SDK has started, or why it could not. */
public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
