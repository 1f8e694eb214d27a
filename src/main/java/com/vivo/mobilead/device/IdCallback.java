package com.vivo.mobilead.device;

/** Told of the OAID once it is known, or why it could not be read. */
public interface IdCallback {
    void onSuccess(String oaid);

    void onError(Exception error);
}
