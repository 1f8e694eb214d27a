/*
 * Runnable that stores the caller's HashMap by reference for its native run. The activity argument
 * is dropped.
 */
package app.unity.bridge;

import android.support.util.krPFq;

import java.util.HashMap;

public class MapTaskC implements Runnable {

   static {
      krPFq.classes3Init0(394);
   }

   public final HashMap map;

   @Override
   public native void run();

   public MapTaskC(UnityBridgeActivity activity, HashMap map) {
      this.map = map;
   }
}
