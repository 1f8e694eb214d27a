/*
 * Finds and invokes methods by reflection and returns null rather than throwing when an input is
 * null or a lookup or call fails.
 */
package ad.launch.util;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {
    /**
     * When isPublic is true, getMethod searches public methods, inherited ones included. When it
     * is false, getDeclaredMethod searches methods of any visibility, but only those declared by
     * cls itself.
     */
    public static Method findMethod(Class cls, String methodName, boolean isPublic, Class... params) {
        Method method = null;
        if (cls == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        try {
            if (isPublic) {
                method = cls.getMethod(methodName, params);
            } else {
                method = cls.getDeclaredMethod(methodName, params);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return method;
    }

    public static Object invokeMethod(Object obj, Method method, boolean isPublic, Object... params) {
        Object returnObj = null;
        // A null target returns null before invoking, so a static method cannot be called through
        // this helper.
        if (obj == null || method == null) {
            return null;
        }
        try {
            // Only lookups made with isPublic false are opened with setAccessible, which lets
            // private methods be called.
            if (!isPublic && !method.isAccessible()) {
                method.setAccessible(true);
            }
            // A void method also yields null, so a null result alone cannot tell success from
            // failure.
            returnObj = method.invoke(obj, params);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return returnObj;
    }
}
