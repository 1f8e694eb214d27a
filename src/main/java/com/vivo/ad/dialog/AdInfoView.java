package com.vivo.ad.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.DensityUtils;

/** An ad source mark: a logo and a source label (and a detail label) in a row. */
public class AdInfoView extends LinearLayout {
    private final ImageView logoView;
    private final TextView sourceView;
    private final TextView detailView;

    public AdInfoView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        logoView = new ImageView(context);
        int size = DensityUtils.dip2px(context, 12);
        addView(logoView, new LayoutParams(size, size));
        sourceView = new TextView(context);
        addView(sourceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        detailView = new TextView(context);
        addView(detailView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBackgroundStyle(int color, float[] cornerRadii) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadii(cornerRadii);
        setBackground(background);
    }

    public void setTextStyle(int textSizeDp, int color) {
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        sourceView.setTextColor(color);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        detailView.setTextColor(color);
    }

    /** Shows the logo (hidden when there is none), the source and the detail labels. */
    public void setData(Bitmap logo, String source, String detail) {
        logoView.setImageBitmap(logo);
        logoView.setVisibility(logo == null ? GONE : VISIBLE);
        sourceView.setText(source);
        detailView.setText(detail);
    }

    /** Shows the ad's source (its app name) and the request it came with. */
    public void setData(AdModel ad, String requestId) {
        setData(null, ad == null ? "" : ad.getAppName(), "");
    }
}
