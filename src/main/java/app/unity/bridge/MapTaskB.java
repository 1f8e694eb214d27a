/*
 * Runnable that stores the caller's HashMap by reference for its native run. The activity argument
 * is dropped.
 */
package app.unity.bridge;

import android.support.util.krPFq;

import java.util.HashMap;

public class MapTaskB implements Runnable {

   static {
      krPFq.classes3Init0(187);
   }

   public final HashMap map;

   public MapTaskB(UnityBridgeActivity activity, HashMap map) {
      this.map = map;
   }

   @Override
   public native void run();
}
