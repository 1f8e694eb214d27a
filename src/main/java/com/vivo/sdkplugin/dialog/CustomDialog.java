/*
 * Builds a dialog whose body is a DialogView, then keeps that view's title, body text and two
 * button views so subclasses can fill them with HTML and labels. The constructor order matters:
 * initContentView installs the view and stores it in contentView, bindViews reads the child views
 * from it, and removeDivider runs last. Subclasses that replace initContentView must still assign
 * contentView, or every view field stays null.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.codec.ByteCodec;

public class CustomDialog extends Dialog {
    public DialogView contentView;
    public Context hostContext;
    private TextView leftButton;
    private TextView rightButton;
    /**
     * Subclasses set this flag to ignore repeat taps, and resetClicked clears it.
     */
    public boolean clicked = false;
    private TextView titleView;
    private TextView contentTextView;

    public CustomDialog(Context context) {
        super(context);
        this.hostContext = context;
        // A touch outside the window does not close it, so only cancel, dismiss or the back key
        // can.
        setCanceledOnTouchOutside(false);
        initContentView();
        bindViews();
        removeDivider();
    }

    private void bindViews() {
        DialogView dialogView = this.contentView;
        // If contentView is null, all four view fields stay null: the HTML setters then do
        // nothing, while the button setters would throw.
        if (dialogView != null) {
            this.titleView = dialogView.getTitleTextView();
            this.contentTextView = this.contentView.getContentView();
            this.leftButton = this.contentView.getLeftButton();
            this.rightButton = this.contentView.getRightButton();
        }
    }

    private void removeDivider() {
        // the view may not exist on every system, so failures are ignored
        try {
            findViewById(getContext().getResources().getIdentifier(ByteCodec.decode(new byte[]{}, 61), null, null)).setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
        }
    }

    public void initContentView() {
        // A transparent window background leaves only the DialogView's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogView dialogView = new DialogView(this.hostContext);
        setContentView(dialogView, dialogView.getDefaultLayoutParams());
        this.contentView = dialogView;
    }

    public View getContentView() {
        // Returns the body TextView, not the DialogView held in contentView.
        return this.contentTextView;
    }

    public void resetClicked() {
        this.clicked = false;
    }

    public void setTitleHtml(String titleHtml) {
        TextView textView = this.titleView;
        if (textView == null) {
            return;
        }
        textView.setText(Html.fromHtml(titleHtml));
    }

    public void setContentHtml(String contentHtml) {
        TextView textView = this.contentTextView;
        if (textView != null) {
            textView.setText(Html.fromHtml(contentHtml));
        }
    }

    public TextView setLeftButtonText(String buttonText) {
        // Unlike the HTML setters there is no null check; the button is returned so callers can
        // chain a click listener.
        this.leftButton.setText(buttonText);
        return this.leftButton;
    }

    public TextView setRightButtonText(String buttonText) {
        this.rightButton.setText(buttonText);
        return this.rightButton;
    }

    public Context getHostContext() {
        return this.hostContext;
    }
}
