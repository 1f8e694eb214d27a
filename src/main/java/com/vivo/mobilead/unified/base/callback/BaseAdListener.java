package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/** The publisher's listener of a loader: told when no ad could be had. */
public interface BaseAdListener {
    void onAdFailed(VivoAdError error);
}
