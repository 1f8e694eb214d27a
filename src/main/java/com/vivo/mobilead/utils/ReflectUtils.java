/*
 * Every lookup uses the getDeclared* methods and is made accessible, so private constructors and
 * methods can be called. A null type or argument array stands for an empty list. Lookup failures
 * and exceptions thrown by the target reach the caller as checked exceptions; a target's own
 * exception arrives wrapped in InvocationTargetException.
 */
package com.vivo.mobilead.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/** Builds objects and calls methods by name, for classes the plug-in brings. */
public class ReflectUtils {
    public static Object newInstance(Class<?> clazz, Class<?>[] types, Object[] args) throws Exception {
        Constructor<?> constructor = clazz.getDeclaredConstructor(types == null ? new Class[0] : types);
        constructor.setAccessible(true);
        return constructor.newInstance(args == null ? new Object[0] : args);
    }

    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) throws Exception {
        Class<?>[] parameterTypes = types == null ? new Class[0] : types;
        // getDeclaredMethod sees only the methods one class declares itself, so the search climbs
        // from the runtime class through its superclasses. The first match wins, so a subclass
        // override hides the parent's method.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method.invoke(target, args == null ? new Object[0] : args);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static Object newInstance(String className) throws Exception {
        return newInstance(Class.forName(className), null, null);
    }

    public static Object invokeStaticMethod(Class<?> clazz, String name, Class<?>[] types, Object[] args) throws Exception {
        // Unlike invokeMethod, this looks only in the given class, not in its superclasses.
        Method method = clazz.getDeclaredMethod(name, types == null ? new Class[0] : types);
        method.setAccessible(true);
        return method.invoke(null, args == null ? new Object[0] : args);
    }
}
