/*
 * Holds three public HashMaps, created with each instance, for attributes, properties and named
 * nested maps. It reaches them through native methods that take keys, maps, ints or a Context. Two
 * natives take a file path and return bytes, and one of them also takes a Context. The static
 * OOOOooO0 turns one byte array into another without needing an instance.
 */
package analytics.threading;

import android.content.Context;
import android.support.util.krPFq;

import java.util.HashMap;
import java.util.Map;

public class EventStore {

   public HashMap<String, Object> attributes = new HashMap<>();
   public HashMap<String, Object> properties = new HashMap<>();
   /**
    * Each value is itself a map, so one key stands for a whole set of properties.
    */
   public HashMap<String, Map<String, Object>> nestedMaps = new HashMap<>();
   public static EventStore instance;

   static {
      krPFq.classes3Init0(459);
   }

   public static native EventStore O0OOo0o();

   public native boolean o0O0OOO0();

   public native void ooooO(String key, Map<String, Object> value);

   public final native HashMap<String, Object> O0ooO0oo(String key);

   public native void oOo0o(String key);

   public native void o0O0OO();

   public native void O0ooO0O0(String key, HashMap<String, String> value);

   public native void O0o0OO0(String key, int value);

   public native void o0OOO0oo(Map<String, Object> map);

   public native void o0OO0O0();

   public native void o0OOO();

   public native void oo0Ooo();

   public native int O0Oooo();

   public native boolean OOo0OO(Context context);

   public native String ooooo0OO(Context context);

   public native String OOo0o0o();

   public native String o0Oooo(String key);

   public native void ooO0OOo0();

   public native int O0ooooO0();

   public native int OOo0o0OO(String key, int value);

   public native String OOooOO();

   public native int o0o0o();

   public native void oooOO0();

   public native void oooOOOO();

   public native byte[] oo0O0OO(String filePath);

   public native byte[] o0OOOo0(String filePath, Context context);

   public static native byte[] OOOOooO0(byte[] bytes);
}
