/*
 * Reads the OAID off the calling thread and reports it from that background thread, as an error
 * when the read gives null or an empty string.
 */
package com.vivo.mobilead.device;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.identifier.IdentifierManager;
import com.vivo.mobilead.util.thread.ThreadHelper;

/** Reads the OAID from the vendor's service in the background and tells the callback. */
public class IdCallbackRegistry {
    public static void register(final Context context, final IdCallback callback) {
        // A null context or callback drops the request, and no callback is called.
        if (context == null || callback == null) {
            return;
        }
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                String oaid = new IdentifierManager(context).getOaid();
                // TextUtils.isEmpty is true for null as well as for "".
                if (TextUtils.isEmpty(oaid)) {
                    callback.onError(new IllegalStateException("no oaid"));
                } else {
                    callback.onSuccess(oaid);
                }
            }
        });
    }
}
