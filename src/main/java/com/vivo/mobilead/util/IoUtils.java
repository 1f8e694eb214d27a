/*
 * Closes each given Closeable in order and skips nulls. Any exception is ignored, so one failing
 * close does not stop the rest.
 */
package com.vivo.mobilead.util;

import java.io.Closeable;

/** Closes streams and snapshots, ignoring their failures. */
public class IoUtils {
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
