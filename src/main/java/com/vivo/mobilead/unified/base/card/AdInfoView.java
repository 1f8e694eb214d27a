/*
 * Builds a vertical panel with 20dp padding that holds a centered title, a description line and a
 * row of two equal-width text buttons. Its texts and colours come from StringDecryptor and
 * ByteCodec and are set once in the constructor. dispatchTouchEvent stores the coordinates of each
 * ACTION_UP before the event reaches any child. The button click handlers then pass those
 * coordinates in a ClickPoint to the ActionClickListener through onLeftClick or onRightClick.
 * Until setActionClickListener is called, button clicks do nothing.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.bridge.ActionClickListener;
import com.vivo.mobilead.unified.base.card.contract.model.ClickPoint;
import com.vivo.mobilead.util.DensityUtils;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdInfoView extends LinearLayout {

    private TextView titleView;

    private TextView descView;

    private TextView leftButton;

    private TextView rightButton;


    /**
     * While this is null, both button clicks are ignored.
     */
    private ActionClickListener actionListener;

    public AdInfoView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        int minPadding = DensityUtils.dip2px(context, 20.0f);
        setPadding(minPadding, minPadding, minPadding, minPadding);
        setGravity(Gravity.CENTER_HORIZONTAL);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(StringDecryptor.decryptString(new byte[]{}, 255));
        titleView.setGravity(Gravity.CENTER);
        // The title spans the full width with centered text.
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        descView = new TextView(context);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.33f);
        descView.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 2)));
        descView.setText(ByteCodec.decode(new byte[]{}, 232));
        LayoutParams descParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 13.33f);
        addView(descView, descParams);

        // Both buttons use MATCH_PARENT width with weight 1 in this horizontal row, so each gets
        // half of it.
        LinearLayout buttonContainer = new LinearLayout(context);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A 34.67dp gap separates the button row from the description.
        containerParams.topMargin = DensityUtils.dip2px(context, 34.67f);

        leftButton = new TextView(context);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
        leftButton.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 225)));
        leftButton.setText(StringDecryptor.decryptString(new byte[]{}, 111));
        leftButton.setGravity(Gravity.CENTER);
        LayoutParams leftParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        leftParams.weight = 1;
        buttonContainer.addView(leftButton, leftParams);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    ClickPoint pointEntityCard = new ClickPoint(rawTouchX, rawTouchY, touchX, touchY);
                    actionListener.onLeftClick(v, pointEntityCard, com.vivo.mobilead.model.click.AdClickConfig.clickSource);
                }
            }
        });

        rightButton = new TextView(context);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
        rightButton.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 208)));
        rightButton.setText(ByteCodec.decode(new byte[]{}, 108));
        rightButton.setGravity(Gravity.CENTER);
        LayoutParams rightButtonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rightButtonParams.weight = 1;
        buttonContainer.addView(rightButton, rightButtonParams);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    ClickPoint pointEntityCard = new ClickPoint(rawTouchX, rawTouchY, touchX, touchY);
                    actionListener.onRightClick(v, pointEntityCard, com.vivo.mobilead.model.click.AdClickConfig.clickSource);
                }
            }
        });
        addView(buttonContainer, containerParams);
    }

    /**
     * touchX and touchY are relative to this AdInfoView, not to the tapped button, because they
     * are captured in this view's own dispatchTouchEvent.
     */
    private int touchX;
    private int touchY;
    private int rawTouchX;
    private int rawTouchY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Capturing here instead of in a child touch listener means the values are set before the
        // child handles the up event and runs its click.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
        }
        // The event is passed on unchanged, so the children's normal touch and click handling
        // runs.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Replaces any earlier listener; passing null turns both button clicks into no-ops.
     */
    public void setActionClickListener(ActionClickListener aWActionListener) {
        this.actionListener = aWActionListener;
    }
}
