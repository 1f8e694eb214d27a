/*
 * Drives a payment check from a host-managed BaseDialog: onCreate reads a mode value from the
 * params, reports an event and shows a help dialog or a confirm dialog, or finishes with failure
 * code 107 for any other value. Each button or back path ends in a LoginSession call, onVerifyOk
 * or onVerifyFailed with a code, and cancelling the shown dialog finishes the host through the
 * listener set in onCreate. The confirm path sends a PayRequest, and when pay info comes back it
 * starts payV2 and passes its result code to the session. onResume clears the tap guard and may
 * finish early depending on another param.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.pay.PayRequest;
import com.vivo.unionsdk.login.LoginSession;
import com.vivo.unionsdk.login.SdkManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.ReportSender;
import com.vivo.unionsdk.ui.BaseDialog;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class PaymentDialog extends BaseDialog {
    /**
     * The dialog shown by onCreate; it stays null when the mode matches neither case, and onResume
     * uses it to reset the tap guard.
     */
    private CustomDialog currentDialog;

    public static void trackEvent(Context context, String eventName, String message) {
        // Wraps the single message in a one-element array for ReportSender.
        ReportSender.reportEvent(context, eventName, new String[]{message});
    }

    public PaymentDialog(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 116), StringDecryptor.decryptString(new byte[]{}, 219));
        CustomDialog customDialog = this.currentDialog;
        // Clearing the flag when the host returns, for example from the browser, lets the help
        // button work again.
        if (customDialog != null) {
            customDialog.resetClicked();
        }
        // If this param matches, the host closes at once and reports code 102; TextUtils.equals
        // treats two nulls as equal and one null as different.
        if (TextUtils.equals(this.params.get(ByteCodec.decode(new byte[]{}, 192)), StringDecryptor.decryptString(new byte[]{}, 3))) {
            finish();
            LoginSession.getInstance().onVerifyFailed(102);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String str = this.params.get(StringDecryptor.decryptString(new byte[]{}, 251));
        String str2 = StringDecryptor.decryptString(new byte[]{}, 97) + str;
        LOG.d(ByteCodec.decode(new byte[]{}, 23), str2);
        // String.valueOf turns a missing param into the text "null", so the hash test below never
        // sees a null reference.
        String value = String.valueOf(str);
        // picks which dialog to show from the mode value
        char c = 65535;
        // c starts at 65535, meaning no match; equals is tried only when the hash is 49 or 50, so
        // c becomes 0 or 1 only on an exact match and every other value keeps 65535.
        int hashCode = value.hashCode();
        if (hashCode != 49) {
            if (hashCode == 50 && value.equals(ByteCodec.decode(new byte[]{}, 36))) {
                c = 1;
            }
        } else if (value.equals(ByteCodec.decode(new byte[]{}, 138))) {
            c = 0;
        }
        if (c == 0) {
            Activity activity = this.activity;
            String[] strArr = new String[0];
            ReportSender.reportEvent(activity, ByteCodec.decode(new byte[]{}, 45), strArr);
            this.currentDialog = new PaymentHelpDialog(this.activity);
        } else if (c != 1) {
            finish();
            LoginSession.getInstance().onVerifyFailed(107);
        } else {
            Activity activity2 = this.activity;
            String[] strArr2 = new String[0];
            ReportSender.reportEvent(activity2, ByteCodec.decode(new byte[]{}, 86), strArr2);
            this.currentDialog = new PaymentConfirmDialog(this.activity);
        }
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            // Cancelling either dialog, through a button or the back key, finishes the host; a
            // plain dismiss does not call this listener.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    PaymentDialog.this.finish();
                }
            });
            this.currentDialog.show();
        }
    }

    @Override
    public boolean handleBackPressed() {
        LOG.d(ByteCodec.decode(new byte[]{}, 236), StringDecryptor.decryptString(new byte[]{}, 47));
        // Logs, then leaves the back decision to the base class, unlike the error prompt which
        // always consumes it.
        return super.handleBackPressed();
    }

    @Override
    public int getOrientation() {
        return 1;
    }

    /**
     * Shows help text; the right button opens a page in the browser and the left button gives up
     * with code 101.
     */
    public static class PaymentHelpDialog extends CustomDialog {
        public PaymentHelpDialog(Context hostContext) {
            super(hostContext);
            setupViews();
        }

        public void setupViews() {
            setTitleHtml(ByteCodec.decode(new byte[]{}, 106));
            setContentHtml(ByteCodec.decode(new byte[]{}, 176));
            setRightButtonText(StringDecryptor.decryptString(new byte[]{}, 105)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore repeated taps until the host resumes
                    if (PaymentHelpDialog.this.clicked) {
                        return;
                    }
                    // Set before the browser opens, so further taps are ignored until
                    // PaymentDialog.onResume clears the flag.
                    PaymentHelpDialog.this.clicked = true;
                    PaymentDialog.trackEvent(PaymentHelpDialog.this.getContext(), ByteCodec.decode(new byte[]{}, 63), ByteCodec.decode(new byte[]{}, 54));
                    // The cast needs the host context to be an Activity, which holds when the
                    // dialog is built from PaymentDialog's activity.
                    Helpers.openByBrowser((Activity) PaymentHelpDialog.this.getHostContext(), StringDecryptor.decryptString(new byte[]{}, 48));
                }
            });
            setLeftButtonText(ByteCodec.decode(new byte[]{}, 246)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentDialog.trackEvent(PaymentHelpDialog.this.getContext(), ByteCodec.decode(new byte[]{}, 238), StringDecryptor.decryptString(new byte[]{}, 176));
                    // Failure is reported first, then cancel finishes the host through the
                    // listener from onCreate.
                    LoginSession.getInstance().onVerifyFailed(101);
                    PaymentHelpDialog.this.cancel();
                }
            });
            LOG.d(ByteCodec.decode(new byte[]{}, 23), StringDecryptor.decryptString(new byte[]{}, 151));
        }

        @Override
        public void onBackPressed() {
            // The base onBackPressed cancels the dialog, which finishes the host, and then code
            // 101 is reported, the same as the left button.
            super.onBackPressed();
            PaymentDialog.trackEvent(getContext(), StringDecryptor.decryptString(new byte[]{}, 45), StringDecryptor.decryptString(new byte[]{}, 181));
            LoginSession.getInstance().onVerifyFailed(101);
        }
    }

    /**
     * Asks the user to confirm; the right button starts the pay request and the left button
     * declines with code 106.
     */
    public static class PaymentConfirmDialog extends CustomDialog {
        public PaymentConfirmDialog(Context hostContext) {
            super(hostContext);
            setupViews();
        }

        public void setupViews() {
            setTitleHtml(StringDecryptor.decryptString(new byte[]{}, 201));
            setContentHtml(StringDecryptor.decryptString(new byte[]{}, 100));
            setRightButtonText(ByteCodec.decode(new byte[]{}, 250)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentDialog.trackEvent(PaymentConfirmDialog.this.getContext(), ByteCodec.decode(new byte[]{}, 52), ByteCodec.decode(new byte[]{}, 234));
                    // Dismiss rather than cancel, so the host stays open while the request and
                    // payment run; the later cancel calls are what finish it.
                    PaymentConfirmDialog.this.dismiss();
                    PayRequest request = new PayRequest();
                    // The request carries the session's stored params, and this dialog's package
                    // name is passed along with the callback.
                    request.setParams(LoginSession.getInstance().getParams());
                    SdkManager.getInstance().sendCommand(request, new PayInfoCallback() {
                        @Override
                        public void onPayInfo(VivoPayInfo payInfo) {
                            // No pay info ends the flow with code 105, and cancel finishes the
                            // host.
                            if (payInfo == null) {
                                LoginSession.getInstance().onVerifyFailed(105);
                                PaymentConfirmDialog.this.cancel();
                                return;
                            }
                            Activity hostActivity = (Activity) PaymentConfirmDialog.this.getHostContext();
                            LOG.d(StringDecryptor.decryptString(new byte[]{}, 98), StringDecryptor.decryptString(new byte[]{}, 9));
                            // This SdkManager is a different class from the one that sent the
                            // request, reached through its full name.
                            com.vivo.unionsdk.client.loader.SdkManager.getInstance().getProxyClient().payV2(hostActivity, payInfo, new VivoPayCallback() {
                                @Override
                                public void onVivoPayResult(int retCode, OrderResultInfo payResult) {
                                    // Code 0 counts as success; any other value is passed to
                                    // onVerifyFailed unchanged as the failure code.
                                    if (retCode == 0) {
                                        LoginSession.getInstance().onVerifyOk();
                                    } else {
                                        LoginSession.getInstance().onVerifyFailed(retCode);
                                    }
                                    // Cancelled in both cases so the host finishes after the
                                    // result is reported.
                                    PaymentConfirmDialog.this.cancel();
                                }
                            });
                        }
                    }, PaymentConfirmDialog.this.getContext().getPackageName());
                }
            });
            setLeftButtonText(ByteCodec.decode(new byte[]{}, 91)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentDialog.trackEvent(PaymentConfirmDialog.this.getContext(), StringDecryptor.decryptString(new byte[]{}, 59), ByteCodec.decode(new byte[]{}, 53));
                    // Here cancel comes before the failure report, the reverse order of the help
                    // dialog's left button.
                    PaymentConfirmDialog.this.cancel();
                    LoginSession.getInstance().onVerifyFailed(106);
                }
            });
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 9), StringDecryptor.decryptString(new byte[]{}, 232));
        }

        @Override
        public void onBackPressed() {
            // Back behaves like the left button: the dialog is cancelled and code 106 is reported.
            super.onBackPressed();
            PaymentDialog.trackEvent(getContext(), StringDecryptor.decryptString(new byte[]{}, 104), ByteCodec.decode(new byte[]{}, 21));
            LoginSession.getInstance().onVerifyFailed(106);
        }
    }
}
