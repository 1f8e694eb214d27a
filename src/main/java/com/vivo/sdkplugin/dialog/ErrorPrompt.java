/*
 * Shows a blocking error alert from a host-managed BaseDialog: onCreate reads a message from the
 * params map and shows an ErrorDialog built in the ALERT style. The alert can't be left by an
 * outside touch or the back key, and its one right-hand button ends the current process. The
 * host's handleBackPressed returns true without calling the superclass, and the alert's own
 * onBackPressed is empty, so back is swallowed at both levels.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import com.vivo.unionsdk.ui.BaseDialog;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class ErrorPrompt extends BaseDialog {
    public ErrorPrompt(Activity activity, Map<String, String> map) {
        super(activity, map);
    }

    @Override // com.vivo.unionsdk.ui.BaseDialog
    public void onResume() {
        super.onResume();
        LOG.d(ByteCodec.decode(new byte[]{}, 124), StringDecryptor.decryptString(new byte[]{}, 25));
    }

    @Override // com.vivo.unionsdk.ui.BaseDialog
    public void onCreate() {
        super.onCreate();
        // A missing key gives null here, which setupViews replaces with fallback text.
        String message = this.params.get(ByteCodec.decode(new byte[]{}, 152));
        // The alert is not kept in a field, so nothing in this class dismisses it later.
        new ErrorDialog(this.activity, message).show();
    }

    @Override // com.vivo.unionsdk.ui.BaseDialog
    public boolean handleBackPressed() {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 130), StringDecryptor.decryptString(new byte[]{}, 244));
        return true;
    }

    @Override // com.vivo.unionsdk.ui.BaseDialog
    public void onPause() {
        super.onPause();
    }

    @Override // com.vivo.unionsdk.ui.BaseDialog
    public int getOrientation() {
        return 1;
    }

    public static class ErrorDialog extends CustomDialog {
        public String message;

        public ErrorDialog(Context context, String msg) {
            // The super constructor already runs initContentView and bindViews before message is
            // set, so setupViews has to be called after the assignment.
            super(context);
            this.message = msg;
            setupViews();
        }

        @Override
        public void initContentView() {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Same as the base version except for the ALERT style; contentView must still be
            // assigned so bindViews finds the title, body and buttons.
            DialogView view = new DialogView(this.hostContext, DialogView.DialogViewStyle.ALERT);
            setContentView(view, view.getDefaultLayoutParams());
            this.contentView = view;
        }

        public void setupViews() {
            setTitleHtml(ByteCodec.decode(new byte[]{}, 249));
            if (TextUtils.isEmpty(this.message)) {
                this.message = StringDecryptor.decryptString(new byte[]{}, 105);
            }
            setContentHtml(this.message);
            // getContentView returns the body TextView, and the instanceof check also rejects
            // null. Only a 16dp left padding is applied, converted with the screen density: at
            // density 2.0 it is 32 px, and the other sides are set to 0.
            View contentView = getContentView();
            if (contentView instanceof TextView) {
                ((TextView) contentView).setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, this.hostContext.getResources().getDisplayMetrics()), 0, 0, 0);
            }
            // the only way out of this dialog ends the process
            setRightButtonText(StringDecryptor.decryptString(new byte[]{}, 170)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helpers.killCurrentProcess();
                }
            });
        }

        @Override
        public void onBackPressed() {
        }
    }
}
