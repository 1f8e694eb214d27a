package com.vivo.unionsdk.open;

/** Told whether the player's identity check passed. */
public interface AuthenticCallback {
    void verifyOk();

    void verifyFailed(int code);
}
