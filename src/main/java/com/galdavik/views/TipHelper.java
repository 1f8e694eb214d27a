/*
 * Shows a simple tip dialog with a title, a body and one confirm button, which runs an optional
 * callback and then dismisses. The caller sets listeners through the chained setters, then calls
 * showTip2, which creates a TipDialog, fills its views and sizes its window relative to the
 * display.
 */
package com.galdavik.views;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import app.common.util.ResourceUtils;

public class TipHelper {
    private Context act;

    public interface OnSweetClickListener {
        void onClick();
    }

    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    public TipHelper(Context context) {
        this.act = context;
    }

    public TipHelper setCancelClickListener(OnSweetClickListener listener) {
        this.mCancelClickListener = listener;
        return this;
    }

    public TipHelper setConfirmClickListener(OnSweetClickListener listener) {
        this.mConfirmClickListener = listener;
        return this;
    }

    public void showTip(String tips, String desc) {
    }

    public void showTip2(String tips, String desc) {
        // The views are looked up by name through ResourceUtils, so the TipDialog layout must
        // contain ids with these names or the lookup yields null.
        final TipDialog mDialog = new TipDialog(act);
        TextView tvTips = (TextView) mDialog.findViewById(ResourceUtils.getId(act.getApplicationContext(),
                StringDecryptor.decryptString(new byte[]{}, 238)));
        TextView tvContent = (TextView) mDialog.findViewById(ResourceUtils.getId(act.getApplicationContext(),
                ByteCodec.decode(new byte[]{}, 241)));
        TextView tvConfirm = (TextView) mDialog.findViewById(ResourceUtils.getId(act.getApplicationContext(),
                StringDecryptor.decryptString(new byte[]{}, 119)));
        mDialog.show();

        tvTips.setText(tips);

        tvContent.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod only has an effect if desc carries clickable spans, since a plain
        // String has none.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(desc);

        WindowManager windowManager = (WindowManager) act.getSystemService(StringDecryptor.decryptString(new byte[]{}, 245)); // 获取屏幕宽、高用
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // The window is 80% of the display width and is lifted by 15% of its height, for example
        // 864 px wide and -288 on a 1080x1920 display.
        lp.width = (int) (display.getWidth() * 0.8);
        lp.y = -(int) (display.getHeight() * 0.15);
        mDialog.getWindow().setAttributes(lp);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmClickListener != null) {
                    // The confirm callback runs before dismiss, and a null listener only closes
                    // the dialog.
                    mConfirmClickListener.onClick();
                }
                mDialog.dismiss();
            }
        });
    }

}
