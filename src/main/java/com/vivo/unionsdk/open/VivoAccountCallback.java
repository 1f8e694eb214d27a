package com.vivo.unionsdk.open;

/** Told about sign-in, sign-out and a cancelled sign-in. */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String openId, String authToken, String name);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
