package com.vivo.unionsdk.request;

import java.io.InputStream;

/** A listener that takes the raw answer stream (a download) instead of a parsed answer. */
public interface StreamLoadListener extends DataLoadListener {
    void onStreamLoaded(InputStream inputStream);

    /** A download has no parsed answer. */
    @Override
    default void onDataLoadSucceeded(DataResult result) {
    }
}
