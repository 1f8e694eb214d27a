/*
 * Runnable that stores an int id and the caller's HashMap reference for its native run. The map is
 * not copied, so later changes by the caller are visible to run.
 */
package app.unity.bridge;

import android.support.util.krPFq;

import java.util.HashMap;

public class IntMapTask implements Runnable {

   static {
      krPFq.classes3Init0(576);
   }

   public final int id;
   public final HashMap map;

   public IntMapTask(UnityBridgeActivity activity, int id, HashMap map) {
      this.id = id;
      this.map = map;
   }

   @Override
   public native void run();
}
