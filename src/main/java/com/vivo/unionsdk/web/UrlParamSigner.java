/*
 * Builds a signature from a map of URL parameters using only the values, never the keys. The
 * values are URL-decoded, sorted, each prefixed with a separator and joined, then stripped of
 * four-byte UTF-8 sequences. The result is hashed with Wave.waveStringNet, and the number gets a
 * prefix and is URL-encoded. Missing input or any error yields an empty string instead of an
 * exception.
 */
package com.vivo.unionsdk.web;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class UrlParamSigner {
    /**
     * 对URL参数进行签名
     */
    public static String signParams(Context context, HashMap<String, String> params) {
        // The Throwable is created only so that the caller's stack trace gets logged; nothing is
        // thrown.
        if (params == null) {
            Throwable t = new Throwable();
            LOG.e(ByteCodec.decode(new byte[]{}, 97), ByteCodec.decode(new byte[]{}, 142), t);
            return "";
        }
        ArrayList<String> values = collectValues(params, true);
        return joinSortedValues(context, values);
    }

    /**
     * 收集参数值
     */
    private static ArrayList<String> collectValues(HashMap<String, String> params, boolean decode) {
        ArrayList<String> values = new ArrayList<>();
        if (params == null || params.isEmpty()) {
            return values;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            // Null values become empty strings, so they still take part in sorting and signing.
            if (value == null) {
                value = "";
            }
            if (decode) {
                try {
                    value = URLDecoder.decode(value, StringDecryptor.decryptString(new byte[]{}, 27));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            values.add(value);
        }
        return values;
    }

    /**
     * 对值进行排序并拼接
     */
    private static String joinSortedValues(Context context, ArrayList<String> values) {
        if (values == null || values.size() <= 0) {
            return "";
        }
        // Sorting makes the result independent of HashMap iteration order; values "b" and "a" are
        // always joined as "a" then "b".
        Collections.sort(values);
        String[] sortedValues = new String[values.size()];
        for (int i = 0; i < values.size(); i++) {
            sortedValues[i] = values.get(i);
        }
        return encodeSignature(context, sortedValues);
    }

    /**
     * 编码签名
     */
    private static String encodeSignature(Context context, Object... params) {
        // The context is only tested for null here and is not used otherwise.
        if (context == null || params == null) {
            LOG.e(ByteCodec.decode(new byte[]{}, 144), StringDecryptor.decryptString(new byte[]{}, 13));
            return "";
        }
        try {
            StringBuffer buffer = new StringBuffer();
            for (Object param : params) {
                if (param == null) {
                    param = "";
                }
                // The separator goes before every value, including the first, so values a and b
                // give separator, a, separator, b.
                buffer.append(ByteCodec.decode(new byte[]{}, 18));
                buffer.append(param.toString());
            }
            String signature = stripSupplementaryChars(buffer.toString());
            long waveValue = Wave.waveStringNet(signature);
            return URLEncoder.encode(ByteCodec.decode(new byte[]{}, 237) + waveValue, StringDecryptor.decryptString(new byte[]{}, 255));
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }

    /**
     * 移除补充字符
     */
    private static String stripSupplementaryChars(String input) {
        try {
            List<Byte> filtered = new ArrayList<>();
            byte[] bytes = input.getBytes(ByteCodec.decode(new byte[]{}, 63));
            int length = bytes.length;
            for (int i = 0; i < length; i++) {
                byte current = bytes[i];
                // A byte of the form 11110xxx leads a four-byte UTF-8 sequence, a code point above
                // U+FFFF such as most emoji, so the lead byte and its next three bytes are
                // dropped; a lead byte with fewer than three bytes after it is kept.
                if ((current & 248) == 240 && length - i >= 4) {
                    i += 3;
                } else {
                    filtered.add(current);
                }
            }
            byte[] result = new byte[filtered.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = filtered.get(i).byteValue();
            }
            return new String(result, ByteCodec.decode(new byte[]{}, 94));
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            LOG.e(ByteCodec.decode(new byte[]{}, 87), errorMsg, e);
            return "";
        }
    }

}
