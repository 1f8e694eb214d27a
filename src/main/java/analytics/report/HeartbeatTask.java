/*
 * A TimerTask that keeps the HeartbeatTimer passed to its constructor in a private final field;
 * run is native.
 */
package analytics.report;

import android.support.util.krPFq;

import java.util.TimerTask;

public class HeartbeatTask extends TimerTask {

   private final HeartbeatTimer timer;

   static {
      krPFq.classes3Init0(323);
   }

   public native void run();

   public HeartbeatTask(final HeartbeatTimer timer) {
      this.timer = timer;
   }
}
