package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import com.vivo.mobilead.unified.base.view.BaseInteractView;

/** The call-to-action button of the big card. */
public class AdActionButton extends BaseInteractView {
    public AdActionButton(Context context) {
        super(context);
    }
}
