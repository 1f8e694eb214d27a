/*
 * Shows a centered vertical column of an icon, a message and a rounded action button, all built
 * once in the constructor. The shorter constructors chain to the three-argument one, which lays
 * out the children. setRetryClickListener is the only way to react to the view, and it attaches
 * the caller's handler to the button alone.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.endingcard.DrawableFactory;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class RetryView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView actionButton;

    public RetryView(Context context) {
        this(context, null);
    }

    public RetryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RetryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Vertical orientation with center gravity stacks the children top to bottom and centers
        // the whole group inside this layout.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        actionButton = new TextView(context);

        Bitmap iconImage = ImageUtils.loadBitmap(context,
                ByteCodec.decode(new byte[]{}, 163));

        iconView.setImageBitmap(iconImage);
        // The icon is fixed at 65 by 70 dp and has no margin, so it sits at the top of the stack.
        LinearLayout.LayoutParams iconViewPrams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 65),
                DensityUtils.dip2px(context, 70));

        titleView.setText(ByteCodec.decode(new byte[]{}, 170));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setTextColor(Color.WHITE);
        int textMargin = DensityUtils.dip2px(context, 30);
        LinearLayout.LayoutParams textViewPrams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 30dp gap separates the title from the icon above it.
        textViewPrams.topMargin = textMargin;

        actionButton.setText(ByteCodec.decode(new byte[]{}, 254));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        actionButton.setTextColor(Color.WHITE);
        actionButton.setBackground(DrawableFactory.createRoundRect(context, 20.67f,
                StringDecryptor.decryptString(new byte[]{}, 54)));
        int buttonPadding = DensityUtils.dip2px(context, 12.67f);
        // The horizontal padding of about 69.71dp, against 12.67dp vertically, makes the button a
        // wide bar much longer than its text.
        int buttonPaddingRight = DensityUtils.dip2px(context, 69.71f);
        actionButton.setPadding(buttonPaddingRight, buttonPadding, buttonPaddingRight,
                buttonPadding);
        LinearLayout.LayoutParams buttonViewPrams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int buttonMargin = DensityUtils.dip2px(context, 20);
        // A 20dp gap keeps the button apart from the title.
        buttonViewPrams.topMargin = buttonMargin;

        // The order of these calls fixes the order on screen from top to bottom: icon, title, then
        // button.
        addView(iconView, iconViewPrams);
        addView(titleView, textViewPrams);
        addView(actionButton, buttonViewPrams);
    }

    public void setRetryClickListener(OnClickListener onClickListener) {
        if (actionButton != null) {
            // Only the button receives the handler; taps on the icon, the title or the empty space
            // do not trigger it.
            actionButton.setOnClickListener(onClickListener);
        }
    }
}
