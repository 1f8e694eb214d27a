package com.vivo.mobilead.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/** Reads a server answer: its body bytes and the charset its headers name. */
public class ResponseUtils {
    public static byte[] readBody(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (input != null) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        }
        return output.toByteArray();
    }

    /** The charset parameter of the Content-Type header, or the given default. */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if ("Content-Type".equalsIgnoreCase(entry.getKey()) && entry.getValue() != null) {
                    for (String part : entry.getValue().split(";")) {
                        String[] pair = part.trim().split("=", 2);
                        if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                            return pair[1].trim();
                        }
                    }
                }
            }
        }
        return defaultCharset;
    }

    /** The body text as the parser reads it (the server sends it as it is). */
    public static String decodeBody(String body) {
        return body == null ? null : body.trim();
    }
}
