package com.vivo.sdkplugin.callback;

import com.vivo.unionsdk.open.VivoPayInfo;

/** Told the pay info that the vivo service sent back (null when it was refused). */
public interface PayInfoCallback {
    void onPayInfo(VivoPayInfo payInfo);
}
