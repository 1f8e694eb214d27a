/*
 * A Runnable that keeps a SessionTimer and a label in final fields, the same pair
 * SessionTimer.recordLabel takes; run is native.
 */
package analytics.report;

import android.support.util.krPFq;

public class SessionTimerTask implements Runnable {

   public final SessionTimer timer;
   public final String label;

   static {
      krPFq.classes3Init0(261);
   }

   public SessionTimerTask(final SessionTimer timer, final String label) {
      this.timer = timer;
      this.label = label;
   }

   public native void run();
}
