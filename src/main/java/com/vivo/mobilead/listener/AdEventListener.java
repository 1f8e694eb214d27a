package com.vivo.mobilead.listener;

import com.vivo.mobilead.util.AdEventBuilder;

/** Told of an ad load's result. */
public interface AdEventListener {
    void onResult(AdEventBuilder event);
}
