package com.vivo.unionsdk.request;

/** Told how a request ended: with the parsed answer, or with the error. */
public interface DataLoadListener {
    void onDataLoadSucceeded(DataResult result);

    void onDataLoadFailed(DataLoadError error);
}
