package com.vivo.unionsdk.open;

/** Told the result of a payment. */
public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo info);
}
