package com.vivo.mobilead.antifraud.logging;

import java.lang.reflect.Field;

/** Reads a class's fields by name; null when the class or field is not there. */
public class ReflectUtil {
    public static Field[] getFields(String className) {
        try {
            return Class.forName(className).getDeclaredFields();
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object getFieldValue(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
