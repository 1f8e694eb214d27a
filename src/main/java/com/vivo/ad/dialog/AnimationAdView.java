package com.vivo.ad.dialog;

import android.content.Context;
import android.widget.ImageView;

/** An animated (Lottie) ad icon. */
public class AnimationAdView extends ImageView {
    public AnimationAdView(Context context) {
        super(context);
    }
}
