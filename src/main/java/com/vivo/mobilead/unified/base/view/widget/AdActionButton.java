package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;

import com.vivo.mobilead.unified.base.clickview.AdRedirectClickView;

/** The call-to-action button of the big card: reports its taps. */
public class AdActionButton extends AdRedirectClickView {
    public AdActionButton(Context context) {
        super(context);
    }
}
