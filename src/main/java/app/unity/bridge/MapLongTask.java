/*
 * Runnable that holds an id, a name, a long time, a count and the caller's HashMap for its native
 * run. The map is stored by reference, not copied, and the activity is not kept.
 */
package app.unity.bridge;

import android.support.util.krPFq;

import java.util.HashMap;

public class MapLongTask implements Runnable {

   static {
      krPFq.classes3Init0(452);
   }

   public final int id;
   public final String name;
   public final long time;

   @Override
   public native void run();

   public final int count;
   public final HashMap map;
   public MapLongTask(
         UnityBridgeActivity activity,
         int id,
         String name,
         long time,
         int count,
         HashMap map) {
      this.id = id;
      this.name = name;
      this.time = time;
      this.count = count;
      this.map = map;
   }
}
