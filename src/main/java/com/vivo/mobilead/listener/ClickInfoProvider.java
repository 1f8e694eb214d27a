package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.ViewClickInfo;

/** A view that records its taps. */
public interface ClickInfoProvider {
    ViewClickInfo getClickInfo();
}
