/*
 * String helpers for URL-safe base64 decoding, zero-width-space padding, joining, and lenient
 * float parsing.
 */
package ad.launch.util;

import android.text.TextUtils;
import android.util.Base64;

import ad.launch.core.lib.common.constants.CharsetConstants;

public class StringUtils {

    public static String decodeBase64(String str) {
        // Uses the URL-safe alphabet without line wraps; invalid input lets Base64.decode's
        // IllegalArgumentException reach the caller.
        return TextUtils.isEmpty(str) ? "" : new String(Base64.decode(str.getBytes(CharsetConstants.CHARSET), Base64.URL_SAFE | Base64.NO_WRAP), CharsetConstants.CHARSET);
    }

    public static String addZeroWidthSpaces(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            sb.append(c);
            // U+200B zero-width space
            sb.append((char) 8203);
        }
        return sb.toString();
    }

    /**
     * For example, join(",", {"a","b"}) gives "a,b". A null separator concatenates the parts, a
     * null array gives "", and null elements append as "null".
     */
    public static String join(String separator, String[] parts) {
        StringBuffer stringBuffer = new StringBuffer();
        if (parts != null) {
            for (int i = 0; i < parts.length; i++) {
                if (!(separator == null || i == 0)) {
                    stringBuffer.append(separator);
                }
                stringBuffer.append(parts[i]);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Null input throws NullPointerException and unparsable input throws NumberFormatException,
     * and both give the default; so "1.5" gives 1.5f and "abc" gives defaultValue.
     */
    public static float parseFloatOrDefault(String value, float defaultValue) {
        try {
            return Float.parseFloat(value);
        } catch (Throwable unused) {
            return defaultValue;
        }
    }
}
