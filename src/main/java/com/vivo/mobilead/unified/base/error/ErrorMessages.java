/*
 * Maps integer error codes to message strings held in a static SparseArray that is filled lazily
 * on first lookup. Lookups fall back to a fixed default or to a caller-supplied one when a code
 * has no entry or its message is empty. The parse helpers prepend a decoded prefix to a code,
 * parse the result back as an int, and return the original code if that parse fails.
 */
package com.vivo.mobilead.unified.base.error;

import android.text.TextUtils;
import android.util.SparseArray;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ErrorMessages {

    /**
     * Shared by every caller and empty until the first lookup triggers initMessages.
     */
    private static SparseArray<String> messages = new SparseArray<>();

    /**
     * Registers nine codes; any other code, such as 3 or 20004, has no entry.
     */
    private static void initMessages() {
        messages.put(2, StringDecryptor.decode(new byte[]{}, 164));
        messages.put(4, StringDecryptor.decode(new byte[]{}, 170));
        messages.put(5, StringDecryptor.decode(new byte[]{}, 58));
        messages.put(20001, StringDecryptor.decode(new byte[]{}, 250));
        messages.put(20002, ByteCodec.decode(new byte[]{}, 40));
        messages.put(20003, ByteCodec.decode(new byte[]{}, 15));
        messages.put(20005, StringDecryptor.decode(new byte[]{}, 51));
        messages.put(20006, StringDecryptor.decode(new byte[]{}, 219));
        messages.put(20007, StringDecryptor.decode(new byte[]{}, 68));
    }

    public static String getMessageOrDefault(int code) {
        // Fills the table on first use; later calls find it non-empty and skip this step.
        if (messages.size() == 0) {
            initMessages();
        }
        String message = messages.get(code);
        // A missing code (get returns null) and an empty message are treated alike, so code 3
        // yields the decoded default text.
        if (TextUtils.isEmpty(message)) {
            return ByteCodec.decode(new byte[]{}, 174);
        }
        return message;
    }

    public static String getMessage(int code, String defaultMsg) {
        if (messages.size() == 0) {
            initMessages();
        }
        String message = messages.get(code);
        // Unlike getMessageOrDefault, the fallback here is the caller's defaultMsg, which is
        // returned as is, even if null.
        if (TextUtils.isEmpty(message)) {
            return defaultMsg;
        }
        return message;
    }

    public static int parseStatus(int code) {
        int status = code;
        try {
            // The code is appended after the prefix and the whole text parsed. If the result is
            // not a valid int, for example because the prefix is non-numeric or the value
            // overflows, the NumberFormatException is caught and code 5 comes back as 5.
            String statusCode = ByteCodec.decode(new byte[]{}, 198) + status;
            status = Integer.parseInt(statusCode);
        } catch (Exception e) {
            // the prefixed value is not a number: keep the given code
        }

        return status;
    }

    public static int parseSubCode(int code) {
        int subCode = code;
        try {
            // Uses the same prefix as parseStatus, so both methods return the same value for the
            // same code.
            String statusCode = ByteCodec.decode(new byte[]{}, 198) + code;
            subCode = Integer.parseInt(statusCode);
        } catch (Exception e) {
            // the prefixed value is not a number: keep the given code
        }

        return subCode;
    }

    public static int parseType(int code) {
        int type = code;
        try {
            // Same pattern as parseStatus with a different decoded prefix; parseLevel and
            // parseCode below follow it too, each with its own prefix.
            String statusCode = ByteCodec.decode(new byte[]{}, 151) + code;
            type = Integer.parseInt(statusCode);
        } catch (Exception e) {
            // the prefixed value is not a number: keep the given code
        }

        return type;
    }

    public static int parseLevel(int code) {
        int level = code;
        try {
            String statusCode = StringDecryptor.decode(new byte[]{}, 251) + code;
            level = Integer.parseInt(statusCode);
        } catch (Exception e) {
            // the prefixed value is not a number: keep the given code
        }

        return level;
    }

    public static int parseCode(int code) {
        int subCode = code;
        try {
            String statusCode = StringDecryptor.decode(new byte[]{}, 8) + code;
            subCode = Integer.parseInt(statusCode);
        } catch (Exception e) {
            // the prefixed value is not a number: keep the given code
        }

        return subCode;
    }
}
