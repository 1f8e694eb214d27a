/*
 * Lazily makes and caches one instance per class through its no-argument constructor, under a
 * class-wide lock.
 */
package app.net.dispatch.registry;

import java.util.HashMap;
import java.util.Map;

/** Keeps one instance of each registered class, made on first request. */
public class ModelRegistry {

    private static final Map<Class<?>, Object> instances = new HashMap<>();

    public static synchronized Object getInstance(Class<?> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                // When the class can't be built, an IllegalStateException is thrown and nothing is
                // cached, so the next call tries again.
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            instances.put(type, instance);
        }
        return instance;
    }
}
