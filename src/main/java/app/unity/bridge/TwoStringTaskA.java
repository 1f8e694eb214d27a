/*
 * Runnable that keeps two final strings, first and second, for its native run. The activity passed
 * to the constructor is not stored.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class TwoStringTaskA implements Runnable {

   static {
      krPFq.classes3Init0(411);
   }

   public final String first;
   public final String second;

   public TwoStringTaskA(
         UnityBridgeActivity activity,
         String first,
         String second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public native void run();
}
