package com.vivo.mobilead.antifraud.logging;

import android.content.pm.PackageManager;
import android.util.Base64;

import com.vivo.mobilead.antifraud.app.ContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Stream, encoding and permission helpers of the anti-fraud module. */
public class StreamUtils {
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Base64 text of the bytes, for storing and sending. */
    public static String encode(byte[] bytes) throws IOException {
        if (bytes == null) {
            throw new IOException("no data");
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** A JSON object of the holder's set instance fields, by field name. */
    public static JSONObject toJson(Object holder) throws JSONException, IllegalAccessException {
        JSONObject json = new JSONObject();
        for (Field field : holder.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(holder);
            if (value != null) {
                json.put(field.getName(), value);
            }
        }
        return json;
    }

    /** Whether the app holds the permission. */
    public static boolean isAllowed(String permission) {
        return ContextHolder.context != null && permission != null && !permission.isEmpty()
                && ContextHolder.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Hex MD5 of the text, used as a file and preference name. */
    public static String hash(String text) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }

    /** The file's text, trimmed. */
    public static String readFile(java.io.File file) throws IOException {
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8).trim();
    }
}
