package com.vivo.mobilead.unified.base.card3;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.view.BaseInteractView;

/** The action button of the native ending card. */
public class ActionButton extends BaseInteractView {
    public ActionButton(Context context) {
        super(context);
    }

    public void bindAd(AdModel ad) {
        setText(ad);
    }

    /** Shows the text for the download state. */
    public void setButtonState(String text, int state) {
        setText(text);
    }
}
