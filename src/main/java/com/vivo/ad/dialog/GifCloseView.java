package com.vivo.ad.dialog;

import android.content.Context;
import android.widget.ImageView;

/** A close button drawn from a GIF or image. */
public class GifCloseView extends ImageView {
    public GifCloseView(Context context) {
        super(context);
    }
}
