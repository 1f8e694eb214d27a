package com.vivo.mobilead.unified.base.card.clickview;

import android.content.Context;
import com.vivo.mobilead.unified.base.view.BaseInteractView;

/** The action button of an app card. */
public class AdActionView extends BaseInteractView {
    public AdActionView(Context context) {
        super(context);
    }
}
