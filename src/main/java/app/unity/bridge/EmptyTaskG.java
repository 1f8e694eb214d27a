/*
 * Runnable with no state: the constructor ignores its activity and run is native.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class EmptyTaskG implements Runnable {

   static {
      krPFq.classes3Init0(308);
   }

   public EmptyTaskG(UnityBridgeActivity activity) {
   }

   @Override
   public native void run();
}
