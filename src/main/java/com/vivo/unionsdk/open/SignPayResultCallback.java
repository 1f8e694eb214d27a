package com.vivo.unionsdk.open;

/** Told the result of signing a pay contract. */
public interface SignPayResultCallback {
    void onSignPayResult(int code, String message);
}
