/*
 * Offers a static instance slot, a static native returning a ConfigHolder, and a native returning
 * a JSONObject.
 */
package analytics.report;

import android.support.util.krPFq;

import org.json.JSONObject;

public class ConfigHolder {
   public static ConfigHolder instance;

   static {
      krPFq.classes3Init0(952);
   }

   public static native ConfigHolder ooooO();

   public native JSONObject o0OO0O0();
}
