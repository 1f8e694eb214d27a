package com.vivo.unionsdk.open;

/** Told the vivo app's answer to a custom command. */
public interface VivoCallback {
    void onCallbackResult(String command, String code, String result);
}
