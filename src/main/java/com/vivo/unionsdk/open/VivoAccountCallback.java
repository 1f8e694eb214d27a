package com.vivo.unionsdk.open;

/** Told about sign-in, sign-out and a cancelled sign-in. */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String name, String openId, String authToken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
