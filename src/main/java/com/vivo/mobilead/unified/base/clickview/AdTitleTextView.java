package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import com.vivo.mobilead.unified.base.view.BaseInteractView;

/** An action button of the ad cards. */
public class AdTitleTextView extends BaseInteractView {
    public AdTitleTextView(Context context) {
        super(context);
    }
}
