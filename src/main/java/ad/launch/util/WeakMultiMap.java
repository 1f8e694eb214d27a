/*
 * Maps each key to a list of weakly held values, so registered objects can still be garbage
 * collected. Every method locks on the instance. get prunes cleared references as it reads and
 * drops a key once none of its values remain. add never deduplicates, so a value added twice
 * appears twice.
 */
package ad.launch.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeakMultiMap<Key, V> {
    public Map<Key, List<WeakReference<V>>> map = new HashMap<>();

    /**
     * Creates the list the first time a key is used; each call adds a new reference, even for a
     * value already present.
     */
    public void add(Key key, V v) {
        synchronized (this) {
            List<WeakReference<V>> weakReferenceList = map.get(key);
            if (weakReferenceList == null) {
                weakReferenceList = new ArrayList<>();
                map.put(key, weakReferenceList);
            }
            weakReferenceList.add(new WeakReference<V>(v));
        }
    }

    public void removeValue(String key, V v) {
        synchronized (this) {
            List<WeakReference<V>> linkedList = this.map.get(key);
            if (linkedList != null) {
                Iterator<WeakReference<V>> it = linkedList.iterator();
                while (it.hasNext()) {
                    // Compares by identity, so an equal but distinct object stays, while every
                    // reference to v is removed; cleared references are left for get to prune.
                    if (it.next().get() == v) {
                        it.remove();
                    }
                }
            }
        }
    }


    /**
     * Returns a new list of live values. For example, three references with one cleared give a
     * list of two, and the stored list shrinks to two. A missing or empty list yields the shared
     * immutable empty list.
     */
    public Collection<V> get(Key key) {
        synchronized (this) {
            List<WeakReference<V>> weakReferenceList = map.get(key);
            if (weakReferenceList != null && !weakReferenceList.isEmpty()) {
                Iterator<WeakReference<V>> it = weakReferenceList.iterator();
                List<V> arrayList = new ArrayList<>();
                while (it.hasNext()) {
                    V obj = it.next().get();
                    if (obj == null) {
                        it.remove();
                    } else {
                        arrayList.add(obj);
                    }
                }
                if (!arrayList.isEmpty()) {
                    return arrayList;
                }

                // Reached only when every reference was cleared; the key is dropped, so later
                // calls take the empty-list path.
                this.map.remove(key);
                return arrayList;
            }
            return Collections.emptyList();
        }
    }
}
