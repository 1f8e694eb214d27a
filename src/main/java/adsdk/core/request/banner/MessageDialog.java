/*
 * Android Dialog whose setup, listener registration and title handling run in native methods, with
 * public fields for its views and static accessors that read or change its cancel and confirm
 * state from outside an instance. The constructor hands context, style and message to native setup
 * right after the platform Dialog is built.
 */
package adsdk.core.request.banner;

import android.app.Dialog;
import android.content.Context;
import android.support.util.krPFq;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog whose setup and behaviour are implemented in native code.
 */
public class MessageDialog extends Dialog {
    /**
     * Java code here never assigns the view fields, so they stay null until native code sets them.
     */
    public ImageView closeIcon;
    public TextView titleText;
    public int dialogStyle;
    public LinearLayout contentLayout;
    public TextView messageText;
    public ImageView topImage;
    public ImageView sideImage;
    public View spacer;
    public TextView cancelText;
    public LinearLayout footerLayout;
    public ImageView bottomImage;
    public View divider;
    public int iconResId;
    public TextView confirmText;
    public LinearLayout buttonLayout;
    public int buttonMode;
    /**
     * These initialisers run after super(context) but before the native setup call, so setup sees
     * both listeners null and cancelable true.
     */
    public View.OnClickListener cancelListener = null;
    public View.OnClickListener confirmListener = null;
    public boolean cancelable = true;

    static {
        krPFq.classes3Init0(881);
    }

    /**
     * Java requires super(context) first, so the platform Dialog exists before oo0O0OO receives
     * the same context, style and message.
     */
    public MessageDialog(Context context, int style, String message) {
        super(context);
        oo0O0OO(context, style, message);
    }

    public static boolean isCancelable(MessageDialog dialog) {
        return dialog.cancelable;
    }

    public static View.OnClickListener getConfirmListener(MessageDialog dialog) {
        return dialog.confirmListener;
    }

    /**
     * Stores the flag and returns that same value, so a caller can set and test it in one
     * expression; passing false yields false.
     */
    public static boolean updateCancelable(MessageDialog dialog, boolean cancelable) {
        dialog.cancelable = cancelable;
        return cancelable;
    }

    public static View.OnClickListener getCancelListener(MessageDialog dialog) {
        return dialog.cancelListener;
    }

    /**
     * Returns whatever the field holds, which is null if no setup code has assigned it.
     */
    public static TextView getCancelText(MessageDialog dialog) {
        return dialog.cancelText;
    }

    public final native void O0ooooO0(Context context, int style, String message);

    public native void o0O0OO(View.OnClickListener listener);

    public final native void o0OO0O0();

    public final native void o0OOOo0(Context context, int style, String message, int value);

    public native void o0Oooo(View.OnClickListener listener);

    public final native void o0o0o(Context context, int style, String message, int value);

    public native void oo0O0OO(Context context, int style, String message);

    public native void ooooo0OO(float value);

    /**
     * Overrides Dialog.setTitle, so calls to setTitle(CharSequence) on this dialog reach the
     * native body rather than the platform method.
     */
    @Override
    public native void setTitle(CharSequence title);
}
