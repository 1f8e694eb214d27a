package com.vivo.ad.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/** An ad tag label: an optional icon, then the title and the tag text. */
public class AdTagView extends TextView {
    public AdTagView(Context context) {
        super(context);
    }

    public void setTagBackground(GradientDrawable background) {
        setBackground(background);
    }

    public void setTagTextStyle(int textSizeDp, int color) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        setTextColor(color);
    }

    public void setTagInfo(Bitmap icon, String title, String tag) {
        setTagInfoWithStyle(icon, title, tag, false);
    }

    /** The icon goes after the text when iconOnRight, else before it. */
    public void setTagInfoWithStyle(Bitmap icon, String title, String tag, boolean iconOnRight) {
        BitmapDrawable drawable = icon == null ? null : new BitmapDrawable(getResources(), icon);
        if (drawable != null) {
            drawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
        }
        setCompoundDrawables(iconOnRight ? null : drawable, null, iconOnRight ? drawable : null, null);
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) text.append(title);
        if (!TextUtils.isEmpty(tag)) {
            if (text.length() > 0) text.append(' ');
            text.append(tag);
        }
        setText(text);
    }
}
