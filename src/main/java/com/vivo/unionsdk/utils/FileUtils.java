/*
 * Copies a stream to a file, deletes a tree and hashes a file, and each reports failure by its
 * return value instead of throwing. copyToFile and digest read in 8 KB chunks and release their
 * streams through closeQuietly in a finally block, so a failure partway through still closes them.
 */
package com.vivo.unionsdk.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/** File chores: copy a stream to a file, delete a tree, hash a file. */
public class FileUtils {

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            // An error on close is swallowed, so cleanup in a finally block cannot mask the
            // method's result.
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Copies the stream to the file (appending when append is true); false on any error. */
    public static boolean copyToFile(InputStream in, File file, boolean append) {
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file, append);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            LOG.e("FileUtils", "copy failed: " + file, e);
            return false;
        } finally {
            closeQuietly(out);
            // The input stream is closed here too, so the caller gives up ownership of it.
            closeQuietly(in);
        }
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles gives null for a plain file; children go first because a directory deletes
        // only once it is empty, and their failures are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** The file's digest with the named algorithm, in lower-case hex; null when it can't be made. */
    public static String digest(File file, String algorithm) {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // The mask makes the byte non-negative so it prints as exactly two hex digits:
                // byte -1 becomes 255, "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }
}
