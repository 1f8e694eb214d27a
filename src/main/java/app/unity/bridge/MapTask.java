/*
 * Runnable that stores the caller's HashMap by reference for its native run. Later changes to that
 * map remain visible to run.
 */
package app.unity.bridge;

import android.support.util.krPFq;

import java.util.HashMap;

public class MapTask implements Runnable {

   static {
      krPFq.classes3Init0(201);
   }

   public final HashMap map;

   public MapTask(UnityBridgeActivity activity, HashMap map) {
      this.map = map;
   }

   @Override
   public native void run();
}
