package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.view.BaseInteractView;

/** A text button of an ad; a tap on it is an ad click. */
public class AdTextButton extends BaseInteractView {
    public AdTextButton(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onAdClick(view, new AdClickInfo());
        }
    }
}
