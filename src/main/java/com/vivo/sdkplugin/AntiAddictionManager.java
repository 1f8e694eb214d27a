/*
 * One instance is made eagerly. handleAntiAddiction ignores calls with no context or with empty
 * text; otherwise it shows the text as a toast, long when isFull is true and short when it is
 * false.
 */
package com.vivo.sdkplugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows the anti-addiction notice that the account web page hands over (a full notice stays longer). */
public class AntiAddictionManager {
    private static final AntiAddictionManager INSTANCE = new AntiAddictionManager();

    private AntiAddictionManager() {
    }

    public static AntiAddictionManager getInstance() {
        return INSTANCE;
    }

    public void handleAntiAddiction(final Context context, final String data, final boolean isFull) {
        if (context == null || TextUtils.isEmpty(data)) {
            return;
        }
        // The toast is posted to the main looper, so this method works from any thread. The toast
        // appears after the main thread finishes its current work, not before the method returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, data, isFull ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
