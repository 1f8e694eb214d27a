/*
 * Keeps report settings in static fields: the key, version, channel and user id start empty, and
 * the JSONArray starts null. Because the fields are static, every instance shares them. Four
 * natives are static, and four work through an instance such as the one OOo0o0o returns.
 */
package analytics.report;

import android.support.util.krPFq;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ReportHelper {

   public static JSONArray queuedReports;
   public static String reportKey = "";
   public static String version = "";
   public static String channel = "";
   public static String userId = "";
   public static boolean debug;
   public static ReportHelper instance;

   static {
      krPFq.classes3Init0(989);
   }

   public static native ReportHelper OOo0o0o();

   public static native void o0o0o(String key, String channel);

   public native void o0OO0O0(String eventId, Map<String, Object> properties);

   public native void O0OOo0o(int level);

   public native HashMap<String, Object> o0OOOo0(int type, String eventId, String message);

   public static native void O0ooooO0(Map<String, Object> properties);

   public native void oo0O0OO();

   public static native void ooooO();
}
