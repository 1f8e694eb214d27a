/*
 * Reads the static fields of a class named at run time through reflection. It keeps each value
 * whose lower-cased field name appears in a decoded filter string, keyed by that lower-cased name.
 * Extended mode also adds the value of one named field under its own key and picks a different
 * filter. Every exception is swallowed, so callers get whatever entries were collected before a
 * failure.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import java.lang.reflect.Field;
import java.util.HashMap;

import app.codec.StringDecryptor;
import com.vivo.mobilead.antifraud.logging.ReflectUtil;
import com.vivo.mobilead.antifraud.logging.StringDecoder;

public final class ReflectInfo {

    public static HashMap<String, String> collectStaticFields(boolean extended) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        try {
            String className = StringDecoder.decode(StringDecryptor.decryptString(new byte[]{}, 2));
            Field[] fields = ReflectUtil.getFields(className);
            String filterKey;
            if (extended) {
                try {
                    // A failure reading this single field is ignored, so the field loop below
                    // still runs.
                    Object value = ReflectUtil.getFieldValue(className, StringDecoder.decode(StringDecryptor.decryptString(new byte[]{}, 172)));
                    if (value != null) {
                        paramsMap.put(StringDecoder.decode(StringDecryptor.decryptString(new byte[]{}, 80)), value.toString());
                    }
                } catch (Throwable t) {
                }

                filterKey = StringDecryptor.decryptString(new byte[]{}, 222);
            } else {
                filterKey = StringDecryptor.decryptString(new byte[]{}, 23);
            }

            // lower-case names of the fields to collect
            String allowedNames = StringDecoder.decode(filterKey);
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName().toLowerCase();
                // contains is a substring test, so a short field name that occurs anywhere inside
                // the filter text also matches.
                if (allowedNames.contains(name)) {
                    // get(null) works only for static fields; an instance field or a null value
                    // throws, which ends the loop and keeps the entries gathered so far.
                    paramsMap.put(name, field.get(null).toString());
                }
            }

        } catch (Exception e) {
        }
        return paramsMap;
    }
}
