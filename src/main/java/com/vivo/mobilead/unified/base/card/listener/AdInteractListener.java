package com.vivo.mobilead.unified.base.card.listener;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

/** Told when the user interacts with an ad (shake, click). */
public interface AdInteractListener {
    void onAdClick(AdClickInfo info);

    void onAdViewClick(View view, AdClickInfo info);
}
