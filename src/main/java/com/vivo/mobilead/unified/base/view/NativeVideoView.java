package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdModel;

/** The video view of a native ad: holds the ad whose video it plays and where the ad came from. */
public class NativeVideoView extends FrameLayout {
    private AdModel ad;
    private String sourceAppend;
    private Boolean audioFocus;

    public NativeVideoView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindAd(AdModel ad, String sourceAppend, String scene, Boolean audioFocus) {
        this.ad = ad;
        this.sourceAppend = sourceAppend;
        this.audioFocus = audioFocus;
    }
}
