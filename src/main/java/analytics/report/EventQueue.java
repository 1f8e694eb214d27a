/*
 * Keeps event records in a public linked queue of strings and three public string lists of ids,
 * all created in the constructor. Every other method is native and works on event ids, JSON
 * objects, or a text and byte-array pair. Four of those methods return a boolean, and the final
 * ones cannot be changed by a subclass.
 */
package analytics.report;

import android.support.util.krPFq;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public class EventQueue {

   public LinkedList<String> pendingQueue;
   public ArrayList<String> pendingIds;
   public ArrayList<String> sentIds;
   public ArrayList<String> failedIds;

   public static EventQueue instance;

   static {
      krPFq.classes3Init0(862);
   }

   public static native EventQueue OOo0o0o();

   public native void O0OOo0o();

   public native void o0O0OO();

   public native void o0O0OOO0();

   public final native boolean O0ooooO0();

   public native void OOo0OO(int type, String eventId, Map<String, Object> data);

   public final native void O0o0OO0(String eventId);

   public final native void O0ooO0oo(JSONObject json);

   public final native void OOo0o0OO(JSONObject json);

   public native void o0OO0O0(JSONObject json);

   public native void o0OOOo0(JSONObject json);

   public native boolean OOooOO();

   public native void o0o0o(String text, byte[] data);

   public native int O0Oooo(String eventId);

   public final native void o0Oooo(JSONObject json);

   public final native void oo0Ooo(JSONObject json);

   public native void oooOOOO(JSONObject json);

   public native boolean oo0O0OO(String eventId);

   public native boolean ooooo0OO(String eventId);

   public native void ooooO(JSONObject json);

   /**
    * The fields have no initializers, so each is null when this body runs and all four collections
    * are always created here. None is final, so other code can still replace them later.
    */
   public EventQueue() {
      if (pendingQueue == null) {
         pendingQueue = new LinkedList<>();
      }
      if (pendingIds == null) {
         pendingIds = new ArrayList<>();
      }
      if (sentIds == null) {
         sentIds = new ArrayList<>();
      }
      if (failedIds == null) {
         failedIds = new ArrayList<>();
      }
   }
}
