/*
 * Stand-in for the app's native library, which holds the bodies of the methods that the Java code
 * declares native; the project does not hold that library and does not rebuild it. Robolectric,
 * the Android host here, instruments the app's packages (robolectric.properties), so a native
 * method with no shadow returns its type's empty value (null, 0, false) and does no work. A native
 * lifecycle callback is shadowed (the Shadow* classes beside this one) and only calls through to
 * the superclass, as Android requires.
 */
package android.support.util.natives;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class NativeSide {

    private NativeSide() {
    }

    /** Calls the superclass's version of a method that {@code owner} declares native. */
    public static Object callSuper(Object self, Class<?> owner, String name, Class<?> returnType,
            Class<?>[] types, Object... args) {
        try {
            return MethodHandles.privateLookupIn(owner, MethodHandles.lookup())
                    .findSpecial(owner.getSuperclass(), name, MethodType.methodType(returnType, types), owner)
                    .bindTo(self)
                    .invokeWithArguments(args);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
