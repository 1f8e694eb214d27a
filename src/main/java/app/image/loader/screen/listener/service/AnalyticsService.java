/*
 * The contract an analytics backend meets: setup from the Application and a Context, named events
 * with properties, and per-activity callbacks.
 */
package app.image.loader.screen.listener.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/** The analytics service: init, events and activity lifecycle. */
public interface AnalyticsService {
    void O0Oooo(Application application);

    /**
     * Property values are objects here, while the other event method takes string values with a
     * Context.
     */
    void O0ooooO0(String eventName, HashMap<String, Object> properties);

    void OOo0o0o(Context context, String eventId, HashMap<String, String> properties);

    void OOooOO(Activity activity);

    void o0O0OO();

    void o0OOOo0(Activity activity);

    void o0o0o(Application application, Context context);

    void ooooO(Context context);

    void ooooo0OO(Activity activity);
}
