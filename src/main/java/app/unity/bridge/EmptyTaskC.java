/*
 * Runnable with no state: the constructor ignores its activity and run is native.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class EmptyTaskC implements Runnable {

   static {
      krPFq.classes3Init0(715);
   }

   public EmptyTaskC(UnityBridgeActivity activity) {
   }

   @Override
   public native void run();
}
