package com.vivo.unionsdk.open;

/** Told when the SDK has finished starting. */
public interface SdkInitCallback {
    void onInitFinished();
}
