/*
 * Owns a java.util.Timer built in the constructor and otherwise acts only through native methods.
 */
package analytics.report;

import android.support.util.krPFq;

import java.util.Timer;

public class HeartbeatTimer {

   public static HeartbeatTimer instance;

   static {
      krPFq.classes3Init0(726);
   }

   public static native HeartbeatTimer ooooO();

   public native void o0OO0O0();

   public native void oo0O0OO();

   public Timer timer;

   /**
    * timer has no initializer, so it is null here and a new Timer, with its own background thread,
    * is always created.
    */
   public HeartbeatTimer() {
      if (timer == null) {
         this.timer =  new Timer();
      }
   }
}
