package com.vivo.ad.dialog;

import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;

/** Told when the button or another area of an app card is tapped, with the click type. */
public interface BtnClickListener {
    void onButtonClick(View view, AdModel ad, AdClickInfo info, int clickType);

    void onAreaClick(View view, AdModel ad, AdClickInfo info, int clickType);
}
