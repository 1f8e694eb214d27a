package com.vivo.unionsdk.open;

/** Told whether the player is real-name verified, and their age. */
public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealName, int age);

    void onGetRealNameInfoFailed();
}
