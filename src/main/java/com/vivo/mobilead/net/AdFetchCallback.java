package com.vivo.mobilead.net;

/** Told when a fetch has stored its page. */
public interface AdFetchCallback<T> {
    void onSuccess(T response);
}
