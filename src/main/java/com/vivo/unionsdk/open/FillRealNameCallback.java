package com.vivo.unionsdk.open;

/** Told the player's real-name status after the real-name form. */
public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}
