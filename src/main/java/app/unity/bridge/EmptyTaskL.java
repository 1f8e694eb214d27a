/*
 * Runnable with no state: the constructor ignores its activity and run is native.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class EmptyTaskL implements Runnable {

   static {
      krPFq.classes3Init0(95);
   }

   public EmptyTaskL(UnityBridgeActivity activity) {
   }

   @Override
   public native void run();
}
