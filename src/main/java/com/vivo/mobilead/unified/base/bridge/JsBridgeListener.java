package com.vivo.mobilead.unified.base.bridge;

import com.vivo.mobilead.model.AdClickInfo;

/** Receives the calls a web ad page makes through {@link WebAdJsBridge}. */
public interface JsBridgeListener {
    void onClick(int clickArea, AdClickInfo info);

    void onLoadFinish();

    void onClose();
}
