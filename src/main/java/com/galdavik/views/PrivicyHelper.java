/*
 * Shows a consent dialog for the user agreement and privacy policy at most once per app version
 * code, and reports the outcome through confirm and cancel callbacks. check() reads the installed
 * version code and the stored consent flag and version from preferences. If consent was given for
 * the current version, it calls the confirm listener at once. Otherwise it builds the dialog,
 * whose message marks two label substrings as coloured clickable links. Confirm persists the
 * version and the flag, and cancel persists nothing. Listeners must be set before check(), because
 * the confirm path can run synchronously inside it.
 */
package com.galdavik.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.ads.bridge.GameManager;
import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import app.common.util.DeviceUtils;
import app.common.util.PreferenceUtils;
import app.common.util.ResourceUtils;
import app.config.store.NativeLogger;

public class PrivicyHelper {
    private Context act;
    /**
     * Preference key for the consent flag, written true only by the confirm button.
     */
    private static String  SP_PRIVACY = "sp_privacy";
    /**
     * Installed version code, filled in by check(); the confirm handler stores this value, so
     * showPrivacy relies on check() having run first.
     */
    private static long currentVersionCode;
    private static long versionCode;
    private static String SP_VERSION_CODE = "sp_version_code";

    public interface OnSweetClickListener {
        void onClick();
    }

    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;
    private static boolean isCheckPrivacy;

    public PrivicyHelper(Context context) {
        this.act = context;
    }

    public void check() {
        currentVersionCode = DeviceUtils.getAppVersionCode(act);
        // Defaults to 0 when nothing is stored, so a fresh install never matches and always sees
        // the dialog.
        versionCode = (long) PreferenceUtils.get(act, SP_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) PreferenceUtils.get(act, SP_PRIVACY, false);
        // Example: consent stored at version 5, app now at 6, so the versions differ and the
        // dialog is shown again.
        if (isCheckPrivacy && versionCode == currentVersionCode) { // 如果已经勾选过协议，并且版本号相同，则不再弹出协议
            if (mConfirmClickListener != null) {
                this.mConfirmClickListener.onClick();
            }
            return;
        }
        showPrivacy();
    }

    public PrivicyHelper setCancelClickListener(OnSweetClickListener listener) {
        this.mCancelClickListener = listener;
        return this;
    }

    public PrivicyHelper setConfirmClickListener(OnSweetClickListener listener) {
        this.mConfirmClickListener = listener;
        return this;
    }


    public void showPrivacy() {
        NativeLogger.log(
                ByteCodec.decode(new byte[]{}, 127),
                ByteCodec.decode(new byte[]{}, 196)
        );
        // Both overloads end up building the same dialog.
        showPrivacy(true);
    }

    public void showPrivacy(boolean isFinish) {
        NativeLogger.log(
                ByteCodec.decode(new byte[]{}, 56),
                StringDecryptor.decryptString(new byte[]{}, 225)
        );

        final PrivacyDialog mDialog = new PrivacyDialog(act);
        final TextView tvContent = (TextView) mDialog.findViewById(ResourceUtils.getId(act.getApplicationContext(),
                ByteCodec.decode(new byte[]{}, 172)));
        TextView tvCancel = (TextView) mDialog.findViewById(ResourceUtils.getId(act.getApplicationContext(),
                StringDecryptor.decryptString(new byte[]{}, 161)));
        final TextView tvConfirm = (TextView) mDialog.findViewById(ResourceUtils.getId(act.getApplicationContext(),
                ByteCodec.decode(new byte[]{}, 8)));
        mDialog.show();
        String message = act.getResources().getString(ResourceUtils.getStringId(act.getApplicationContext(),
                ByteCodec.decode(new byte[]{}, 201)));
        final String userAgreement = act.getResources().getString(ResourceUtils.getStringId(act.getApplicationContext(),
                ByteCodec.decode(new byte[]{}, 157)));
        final String privacyPolicy = act.getResources().getString(ResourceUtils.getStringId(act.getApplicationContext(),
                ByteCodec.decode(new byte[]{}, 233)));

        // indexOf finds only the first occurrence; if a label is absent it returns -1 and the
        // setSpan calls below throw for the negative range.
        int userStart = message.indexOf(userAgreement);
        int privacyStart = message.indexOf(privacyPolicy);

        SpannableString spannableString = new SpannableString(message);

        spannableString.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceUtils.getColorId(act.getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, 95)))),
                userStart, userStart + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceUtils.getColorId(act.getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, 202)))),
                privacyStart, privacyStart + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The size of 18 is in dip because the second argument is true.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), userStart, userStart + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), privacyStart, privacyStart + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                GameManager.getInstance().openUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, userStart, userStart + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                GameManager.getInstance().openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyStart + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The transparent highlight hides the press tint on the link, and LinkMovementMethod is
        // what routes touches to the ClickableSpans.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);

        WindowManager windowManager = (WindowManager) act.getSystemService(ByteCodec.decode(new byte[]{}, 252)); // 获取屏幕宽、高用
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Example: a 1080x1920 display gives a width of 864 px and y = -288, shifting the dialog
        // up from its gravity position.
        lp.width = (int) (display.getWidth() * 0.8);
        lp.y = -(int) (display.getHeight() * 0.15);
        mDialog.getWindow().setAttributes(lp);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmClickListener != null) {
                    // The listener runs before dismissal and before persistence, so a throwing
                    // listener leaves consent unsaved.
                    mConfirmClickListener.onClick();
                }
                mDialog.dismiss();
                // Saving the version with the flag is what lets a later check() skip the dialog
                // until the version code changes.
                PreferenceUtils.put(act, SP_VERSION_CODE, currentVersionCode);
                PreferenceUtils.put(act, SP_PRIVACY, true);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick();
                }
                // Nothing is persisted here, so the next check() shows the dialog again.
                mDialog.dismiss();
            }
        });
    }

}
