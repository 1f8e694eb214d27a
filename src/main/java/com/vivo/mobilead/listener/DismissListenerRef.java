/*
 * Forwards dialog dismiss events to a listener held only through a WeakReference, so the dialog
 * does not keep it reachable; once it is collected the event is dropped, and any Throwable from
 * the listener is logged instead of propagated.
 */
package com.vivo.mobilead.listener;

import android.content.DialogInterface;

import com.vivo.mobilead.util.VADLog;

import java.lang.ref.WeakReference;

import app.codec.ByteCodec;

public class DismissListenerRef<T extends DialogInterface.OnDismissListener> implements DialogInterface.OnDismissListener {

    public WeakReference<T> listenerRef;

    public DismissListenerRef(T listener) {
        listenerRef = new WeakReference<T>(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            DialogInterface.OnDismissListener dismissListener = listenerRef.get();
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }
        } catch (Throwable t) {
            String log = ByteCodec.decode(new byte[]{}, 111) + t.getMessage();
            VADLog.e(ByteCodec.decode(new byte[]{}, 43), log);
        }
    }
}
