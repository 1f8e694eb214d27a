/*
 * Process-wide singleton that holds string-keyed objects both strongly and through weak
 * references, plus a Handler bound to the main looper. remove drops a key from both maps.
 */
package ads.core.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ObjectCache {
    public static volatile ObjectCache instance;
    public final Map<String, Object> objectMap = new HashMap<>();
    public final Map<String, WeakReference<Object>> weakMap = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked locking on the class; the volatile field ensures that other threads see a
     * fully built object.
     */
    public static ObjectCache getInstance() {
        if (instance == null) {
            synchronized (ObjectCache.class) {
                if (instance == null) {
                    instance = new ObjectCache();
                }
            }
        }
        return instance;
    }

    public void remove(String key) {
        // A null or empty key is ignored, so neither map is touched.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        objectMap.remove(key);
        weakMap.remove(key);
    }
}
