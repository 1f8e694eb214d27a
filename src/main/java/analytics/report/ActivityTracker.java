/*
 * Forwards lifecycle and event calls to native methods that take the Application, single
 * activities, event names with property maps, user ids, key-value pairs and a SuccessListener. The
 * static ready flag is shared by the class, while appContext, paused, sessionStart and callback
 * belong to each instance. A static native returns an ActivityTracker. OOooOO and O0OOo0o take the
 * same name and map and both return a boolean.
 */
package analytics.report;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.krPFq;

import java.util.HashMap;
import java.util.Map;

import app.image.loader.screen.listener.callback.SuccessListener;

public class ActivityTracker {
   public static ActivityTracker instance;
   public Context appContext;
   public boolean paused = false;
   public long sessionStart = 0;
   public static boolean ready;

   public SuccessListener callback;

   static {
      krPFq.classes3Init0(915);
   }

   public native void o0OO0O0(Application application);

   public native void O0Oooo(Activity activity);

   public native void o0O0OO(Activity activity);

   public native void oo0Ooo(Activity activity);

   public static native ActivityTracker OOo0o0o();

   public native void ooO0OOo0(Map<String, Object> extra);

   /**
    * Declared final, so unlike O0OOo0o with the same parameters, no subclass can override it.
    */
   public final native boolean OOooOO(String eventName, Map<String, Object> properties);

   public native boolean O0OOo0o(String eventName, Map<String, Object> properties);

   public native void O0ooO0oo(String userId);

   public native void OOo0OO();

   public native void o0O0OOO0();

   public native void o0o0o(Context context);

   public native void o0Oooo(String key, String value);

   public native void oooOO0(String key);

   public native String O0ooooO0();

   public native void O0o0OO0(SuccessListener callback);

   public native void oooOOOO(String eventName, HashMap<String, String> lastMap);

   public native void OOo0o0OO(String eventName, HashMap<String, Object> hashMap);

   public native void o0OOO0oo(int code, String eventId, String message);

   public native void oo0O0OO(String eventName, HashMap<String, Object> data);

   public  native void ooooo0OO();

   public native void o0OOO(String eventName, Map<String, Object> parameters);

   public final native String o0OOOo0(String data);

   public native void ooooO(String eventName, Map<String, Object> data);
}
