package com.vivo.mobilead.unified.base.bridge;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

/** Told when an ad element is tapped, with where and how. */
public interface AdClickListener {
    void onAdClick(View view, AdClickInfo info);
}
