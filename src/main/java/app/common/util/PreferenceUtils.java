/*
 * Wraps a private SharedPreferences file with typed put and get plus remove, clear, contains and
 * getAll; each call opens the file by a name decoded at that moment. put and get choose the
 * storage type from the runtime class of the value or the default, so a read must pass a default
 * of the type the value was written with, or SharedPreferences throws. Writes go through
 * EditorCompat, which calls a no-argument Editor method found by reflection and falls back to
 * commit.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class PreferenceUtils {
    public static final String FILE_NAME = null;
    public static void put(Context context, String key, Object object) {
        // MODE_PRIVATE limits the file to this app's user id.
        SharedPreferences sp = context.getSharedPreferences(StringDecryptor.decryptString(new byte[]{}, 164), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }else if (object!=null){
            editor.putString(key, object.toString());
        }
        EditorCompat.apply(editor);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(StringDecryptor.decryptString(new byte[]{}, 99), Context.MODE_PRIVATE);
        // Dispatch goes by the default's type, not by the stored value; e.g. get(ctx, k, 0) reads
        // k with getInt.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default or an unsupported type such as Double returns null without reading, even
        // when the key exists.
        return null;
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(ByteCodec.decode(new byte[]{}, 209), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorCompat.apply(editor);
    }

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ByteCodec.decode(new byte[]{}, 131), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        EditorCompat.apply(editor);
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(ByteCodec.decode(new byte[]{}, 133), Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ByteCodec.decode(new byte[]{}, 1), Context.MODE_PRIVATE);
        return sp.getAll();
    }

    public static class EditorCompat {
        /**
         * Looked up once, when EditorCompat first loads; null when the method can't be found.
         */
        private static final Method sApplyMethod = findApplyMethod();
        private EditorCompat() {
        }

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> mEditorClass = SharedPreferences.Editor.class;
                return mEditorClass.getMethod(StringDecryptor.decryptString(new byte[]{}, 126));
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * When invoke succeeds, commit is skipped; a reflection failure falls through to commit,
         * so the edit is still written.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (ReflectiveOperationException e) {
            }
            // commit writes synchronously, and its boolean result is ignored.
            editor.commit();
        }
    }
}
