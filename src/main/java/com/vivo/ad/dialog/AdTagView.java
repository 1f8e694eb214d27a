/*
 * Horizontal tag row of one icon and one text view; setTagInfoWithStyle fills and orders both.
 */
package com.vivo.ad.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An ad tag label: a row with an optional icon, then the title and the tag text. */
public class AdTagView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;

    public AdTagView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        // Hidden until tag info brings a bitmap, so a text-only tag leaves no gap.
        iconView.setVisibility(View.GONE);
        textView = new TextView(context);
        addView(iconView);
        addView(textView);
    }

    public void setTagBackground(GradientDrawable background) {
        setBackground(background);
    }

    public void setTagTextStyle(int textSizeDp, int color) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        textView.setTextColor(color);
    }

    /** The icon goes after the text when iconOnRight, else before it. */
    public void setTagInfoWithStyle(Bitmap icon, String title, String tag, boolean iconOnRight) {
        iconView.setImageBitmap(icon);
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        // With the icon removed, only the text sits at index 0, so index 1 puts the icon after it
        // and index 0 before; repeated calls never add it twice.
        removeView(iconView);
        addView(iconView, iconOnRight ? 1 : 0);
        // Title and tag join with one space only when both are non-empty: "Game" and "Ad" give
        // "Game Ad"; a lone one shows alone.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) text.append(title);
        if (!TextUtils.isEmpty(tag)) {
            if (text.length() > 0) text.append(' ');
            text.append(tag);
        }
        textView.setText(text);
    }
}
