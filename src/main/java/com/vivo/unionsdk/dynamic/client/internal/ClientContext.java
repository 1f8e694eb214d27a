/*
 * Keeps one static Context for the client; getContext returns null until setContext is given a
 * non-null one.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;

/** The application context the SDK client runs in. */
public class ClientContext {
    private static Context context;

    public static void setContext(Context ctx) {
        if (ctx != null) {
            // Falls back to ctx itself when it has no application context.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }
}
