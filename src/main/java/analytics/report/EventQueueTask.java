/*
 * A Runnable that keeps the EventQueue given at construction in a final field; run is native.
 */
package analytics.report;

import android.support.util.krPFq;

public class EventQueueTask implements Runnable {

   public final EventQueue eventQueue;

   static {
      krPFq.classes3Init0(573);
   }

   public native void run();

   public EventQueueTask(EventQueue eventQueue) {
      this.eventQueue = eventQueue;
   }
}
