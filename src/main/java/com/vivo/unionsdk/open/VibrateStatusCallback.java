package com.vivo.unionsdk.open;

/** Told whether game vibration is available. */
public interface VibrateStatusCallback {
    void onReceivedVibrateStatus(int status);
}
