/*
 * Tracks session start, last and total times and a running flag that starts true, and owns a
 * Handler built in the constructor. The static helpers reach the handler and O0OOo0o through a
 * given timer and throw NullPointerException for a null one.
 */
package analytics.report;

import android.os.Handler;
import android.support.util.krPFq;

public class SessionTimer {

   public long startTime;
   public long lastTime;
   public long totalTime = 0L;
   public boolean running = true;
   public Handler handler;
   public static SessionTimer instance;
   public final long[] pauseTimes = new long[0];
   public final String[] labels = {};

   static {
      krPFq.classes3Init0(238);
   }

   public static Handler getHandler(SessionTimer timer) {
      return timer.handler;
   }

   public static void recordLabel(SessionTimer timer, String label) {
      timer.O0OOo0o(label);
   }

   public static native SessionTimer o0OOOo0();

   public native void O0ooooO0();

   public native void OOo0o0o();

   public native void o0o0o();

   public final native long oo0O0OO();

   public final native void OOooOO();

   public final native void O0OOo0o(String label);

   public SessionTimer() {
      // new Handler() with no Looper argument binds to the constructing thread's Looper, so
      // construction throws on a thread that has none.
      this.handler =  new Handler();
   }
}
