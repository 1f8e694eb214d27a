package com.vivo.mobilead.unified.exitFloat;

import com.vivo.mobilead.unified.base.VivoAdError;

/** The publisher's listener for the exit floating ad. */
public interface ExitFloatAdListener {
    void onAdFailed(VivoAdError error);
}
