package com.vivo.mobilead.unified.base.card3;

import android.content.Context;
import com.vivo.mobilead.unified.base.view.BaseInteractView;

/** The action button of the native ending card. */
public class ActionButton extends BaseInteractView {
    public ActionButton(Context context) {
        super(context);
    }
}
