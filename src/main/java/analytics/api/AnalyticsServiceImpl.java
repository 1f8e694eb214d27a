/*
 * Implements AnalyticsService entirely with native methods, so no Java code here shapes a call's
 * arguments or result. The class is marked @ServiceImpl and runs classes3Init0 when first loaded.
 */
package analytics.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.krPFq;

import com.razerdp.annotations.modules.ServiceImpl;

import java.util.HashMap;

import app.image.loader.screen.listener.service.AnalyticsService;

@ServiceImpl
public class AnalyticsServiceImpl implements AnalyticsService {

    static {
        // Class initialization finishes this call before any of the native overrides below can be
        // invoked.
        krPFq.classes3Init0(412);
    }

    @Override
    public native void O0Oooo(Application application);

    @Override
    public native void O0ooooO0(String eventName, HashMap<String, Object> properties);

    @Override
    public native void OOo0o0o(Context context, String eventId, HashMap<String, String> properties);

    @Override
    public native void OOooOO(Activity activity);

    @Override
    public native void o0O0OO();

    @Override
    public native void o0OOOo0(Activity activity);

    @Override
    public native void o0o0o(Application application, Context context);

    @Override
    public native void ooooO(Context context);

    @Override
    public native void ooooo0OO(Activity activity);
}
