/*
 * Turns a parameter map into one URL-encoded query string, and parses a query string back into an
 * insertion-ordered map. buildQuery encodes each key and value, joins them with decoded
 * separators, then encodes the joined text again. parseQuery cuts the input at a decoded marker
 * and reads delimited key/value tokens with a Scanner. A failure anywhere in parsing is logged and
 * returned as a null map.
 */
package com.vivo.secboxsdk.util;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class QueryCodec {
    public static String buildQuery(Map<String, String> paramMap) throws UnsupportedEncodingException {
        // Pairs follow the map's keySet iteration order; for a LinkedHashMap that is insertion
        // order.
        List<String> list = new ArrayList<String>(paramMap.keySet());
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < list.size()) {
            String key = list.get(i);
            String value = paramMap.get(key);
            // Null or empty keys and values are left as they are. StringBuilder writes a null
            // value as the text "null".
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, ByteCodec.decode(new byte[]{}, 250));
            }
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecryptor.decryptString(new byte[]{}, 156));
            }
            // Non-last pairs get a joiner between key and value and a trailing separator. The last
            // pair uses a different decoded joiner and nothing after its value.
            boolean isLast = i == list.size() - 1;
            builder.append(key);
            if (isLast) {
                builder.append(ByteCodec.decode(new byte[]{}, 154)).append(value);
            }
            else {
                builder.append(StringDecryptor.decryptString(new byte[]{}, 211)).append(value).append(StringDecryptor.decryptString(new byte[]{}, 40));
            }
            i++;
        }
        // Everything already encoded above is encoded a second time, separators included. For
        // example, a "%25" from the first pass becomes "%2525".
        return URLEncoder.encode(builder.toString(), StringDecryptor.decryptString(new byte[]{}, 171));
    }

    // Parses the key/value pairs after the separator; returns null when a pair is malformed or a key repeats.
    public static Map<String, String> parseQuery(String input) {
        String[] parts;
        Map<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        // Null or empty input gives an empty map, not null.
        if (TextUtils.isEmpty(input)) {
            return linkedHashMap;
        }
        String query = null;
        Scanner scanner = null;
        // Splitting with limit 2 keeps everything after the first marker in parts[1]. If the
        // marker is missing, query stays null and the empty map is returned.
        if (input.contains(ByteCodec.decode(new byte[]{}, 98)) && (parts = input.split(StringDecryptor.decryptString(new byte[]{}, 16), 2)) != null && 2 == parts.length) {
            query = parts[1];
        }
        if (!TextUtils.isEmpty(query)) {
            try {
                try {
                    scanner = new Scanner(query);
                    scanner.useDelimiter(StringDecryptor.decryptString(new byte[]{}, 85));
                    while (scanner.hasNext()) {
                        String[] pair = scanner.next().split(StringDecryptor.decryptString(new byte[]{}, 247), 2);
                        if (pair.length > 2) {
                            throw new SecBoxCipherException(StringDecryptor.decryptString(new byte[]{}, 146), -1000);
                        }
                        String key = pair[0];
                        // A token with no key/value separator is stored with an empty value.
                        String value = pair.length == 1 ? "" : pair[1];
                        // A repeated key throws SecBoxCipherException with code -1000. The handler
                        // below catches it, so the whole result becomes null.
                        if (linkedHashMap.containsKey(key)) {
                            throw new SecBoxCipherException(StringDecryptor.decryptString(new byte[]{}, 86), -1000);
                        }
                        linkedHashMap.put(key, value);
                    }
                    scanner.close();
                } catch (Exception e) {
                    SecLog.logError(ByteCodec.decode(new byte[]{}, 225), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 65)).append(e.getMessage()).toString());
                    // Pairs parsed before the failure are discarded along with the map.
                    linkedHashMap = null;
                    if (scanner != null) {
                        scanner.close();
                    }
                }
            } catch (Throwable t) {
                // Closes the scanner for throwables the inner handler does not take, such as
                // Errors, then rethrows them.
                if (scanner != null) {
                    scanner.close();
                }
                throw t;
            }
        }
        return linkedHashMap;
    }
}
