package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import com.vivo.mobilead.unified.base.view.BaseInteractView;

/** The action button of the app info panel. */
public class ActionButtonView extends BaseInteractView {
    public ActionButtonView(Context context) {
        super(context);
    }
}
