/*
 * Ad mark label whose text size and colour are set together; sizes are in dp, so they ignore the
 * user's font scale.
 */
package com.vivo.ad.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/** The "ad" mark label. */
public class AdMarkView extends TextView {
    public AdMarkView(Context context) {
        super(context);
    }

    public void setTextStyle(int textSizeDp, int color) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        setTextColor(color);
    }
}
