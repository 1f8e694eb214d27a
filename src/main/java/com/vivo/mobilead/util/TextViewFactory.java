/*
 * Builds a TextView of at most two lines, cut with an ellipsis at the end, from the ad's
 * description, and forwards taps on it to the given listener.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

/** The subtitle line of a card: the ad's description in the given colour, tappable; null when it has none. */
public class TextViewFactory {
    public static TextView createTextView(Context context, AdModel ad, final AdClickListener listener, int color) {
        String description = AdCheckUtils.getDescription(ad);
        // A null context or an empty or missing description gives null instead of a view, so
        // callers must check the result.
        if (context == null || TextUtils.isEmpty(description)) {
            return null;
        }
        TextView textView = new TextView(context);
        textView.setText(description);
        textView.setTextColor(color);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Every tap reports the same click info, made from fixed zeros and false; with
                    // a null listener a tap does nothing.
                    listener.onAdClick(v, AdClickInfo.create(0, 0, 0, 0, false, 0));
                }
            }
        });
        return textView;
    }
}
