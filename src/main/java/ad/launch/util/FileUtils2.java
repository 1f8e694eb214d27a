/*
 * File helpers for reading, writing, moving and copying files, plus getters that resolve named
 * cache directories under the app's cache or private storage. Each directory getter joins a root
 * (the context cache dir, the external cache dir when present, or a private dir) with a fixed name
 * and calls mkdirs when it is missing. getMainCacheDir is the root for getCacheSubdir and
 * getSubCacheDir, and the two cache lookups read from those directories. All write paths end in
 * writeBytes or writeFileBytes, and writeFileSafely adds a temporary-file-then-rename step when
 * the target already exists.
 */
package ad.launch.util;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

import ad.launch.context.AppContextHolder;
import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import ad.launch.core.lib.common.constants.CharsetConstants;

public class FileUtils2 {

    public static final String TAG = StringDecryptor.decryptString(new byte[] {}, 102);


    /**
     * Entries in getSubCacheDir are named by this hash of the key, so a lookup can rebuild the
     * file name from the key alone.
     */
    public static String toFileName(String key) {
        return FileHasher.stringMd5(key);
    }


    /**
     * Null or empty content returns false without opening the file, so an existing file is not
     * truncated; other content is encoded with CharsetConstants.CHARSET and passed to writeBytes.
     */
    public static boolean writeString(File file, String content) {
        if (file == null || TextUtils.isEmpty(content)) {
            return false;
        }
        return writeBytes(file, content.getBytes(CharsetConstants.CHARSET));
    }


    /**
     * FileOutputStream opens without append, so existing contents are replaced; an IOException,
     * such as a missing parent directory, turns into false.
     */
    public static boolean writeBytes(File file, byte[] data) {
        if (file == null || data == null) {
            return false;
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Rename is tried first and copy-then-delete is the fallback; rename can fail when source and
     * target are on different filesystems, such as internal and external storage. True needs both
     * the copy and the delete to succeed, so a failed delete returns false and leaves two copies.
     */
    public static boolean moveFile(File source, File target) {
        if (source == null || target == null || !source.exists()) {
            return false;
        }
        if (!source.renameTo(target)) {

            try {
                FileInputStream inputStream = new FileInputStream(source);
                // copyStreamToFile closes inputStream in its finally block, so it is not closed
                // here.
                return copyStreamToFile(inputStream, target) && source.delete();
            } catch (FileNotFoundException e) {
                return false;
            }
        }
        return true;
    }


    /**
     * A missing file or a read error gives null, not an empty string.
     */
    public static String readString(File file) {
        byte[] data = readBytes(file);
        return data != null ? new String(data, CharsetConstants.CHARSET) : null;
    }


    public static byte[] readBytes(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read call; an empty file
            // yields a zero-length array, not null.
            int length = inputStream.available();
            byte[] data = new byte[length];
            inputStream.read(data);
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
    }


    /**
     * Uses the given context's application context, whereas getOrCreateCacheDir uses
     * AppContextHolder; the result of mkdirs is ignored, so the returned directory may still be
     * absent.
     */
    public static File getContextCacheDir(Context context) {
        File baseDir = new File(context.getApplicationContext().getCacheDir(), StringDecryptor.decryptString(new byte[] {}, 129));
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        return baseDir;
    }


    public static File getContextCacheSubdir(Context context) {
        File subDir = new File(context.getApplicationContext().getCacheDir(), StringDecryptor.decryptString(new byte[] {}, 31));
        if (!subDir.exists()) {
            subDir.mkdirs();
        }
        return subDir;
    }


    /**
     * Same pattern as getContextCacheDir, but with no Context parameter, so AppContextHolder must
     * already hold a context.
     */
    public static File getOrCreateCacheDir() {
        File cacheDir = new File(AppContextHolder.getInstance().getContext().getCacheDir(), StringDecryptor.decryptString(new byte[] {}, 138));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }


    public static File getCacheSubdir() {
        File baseDir = getMainCacheDir();
        if (baseDir == null) {
            return null;
        }
        File subDir = new File(baseDir, StringDecryptor.decryptString(new byte[] {}, 59));
        if (!subDir.exists()) {
            subDir.mkdirs();
        }
        return subDir;
    }


    /**
     * A hit needs both the hashed data file and a companion marker file, named by the hash plus a
     * suffix; both get their modification time set to now. A marker whose data file is gone is
     * deleted and null returned. With no marker, the result is null even if the data file exists,
     * and any exception is logged and gives null.
     */
    public static File getCachedFileIfValid(String key) {
        try {
            File baseDir = getSubCacheDir();
            String cacheName = toFileName(key);
            if (TextUtils.isEmpty(cacheName)) {
                return null;
            }
            File timestampFile = new File(baseDir, cacheName + ByteCodec.decode(new byte[] {}, 11));
            File file = new File(baseDir, cacheName);
            if (timestampFile.exists()) {
                if (file.exists()) {
                    file.setLastModified(System.currentTimeMillis());
                    timestampFile.setLastModified(System.currentTimeMillis());
                    Logger.logFormat(TAG, StringDecryptor.decryptString(new byte[] {}, 3), file.getName());
                    return file;
                } else {
                    timestampFile.delete();
                }
            }
        } catch (Exception e) {
            Logger.logThrowable(TAG, StringDecryptor.decryptString(new byte[] {}, 224), e);
        }
        return null;
    }


    /**
     * Unlike getCachedFileIfValid, the key is used unhashed as the file name, and a File is
     * returned even when nothing exists there, so callers must check exists(). Only an existing
     * file gets its timestamp touched.
     */
    public static File getCachedFile(String key) {
        try {
            File cacheDir = getCacheSubdir();
            if (TextUtils.isEmpty(key) || cacheDir == null || !cacheDir.exists()) {
                return null;
            }
            File cachedFile = new File(cacheDir, key);
            if (cachedFile.exists()) {
                cachedFile.setLastModified(System.currentTimeMillis());
            }
            return cachedFile;
        } catch (Exception e) {
            Logger.logThrowable(TAG, StringDecryptor.decryptString(new byte[] {}, 252), e);
            return null;
        }
    }


    /**
     * Copies in 16 KB chunks and creates missing parent directories first. Both streams are closed
     * in the finally block on every path, so the caller's input is always consumed and closed. A
     * failure after the output has opened leaves a partial target file.
     */
    public static boolean copyStreamToFile(InputStream input, File target) {
        if (input == null || target == null) {
            return false;
        }
        FileOutputStream output = null;
        try {
            File parentDir = target.getParentFile();
            if (parentDir == null || parentDir.exists() || parentDir.mkdirs()) {
                output = new FileOutputStream(target);
                byte[] buffer = new byte[16384];
                int bytesRead;
                while ((bytesRead = input.read(buffer)) > 0) {
                    output.write(buffer, 0, bytesRead);
                }
                return true;
            }
            return false;
        } catch (Throwable e) {
            GDTLogger.d(String.format(ByteCodec.decode(new byte[] {}, 136), target.getAbsolutePath()));
            return false;
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
    }


    /**
     * Unlike writeBytes, exceptions reach the caller, and null or empty data is a silent no-op
     * that leaves any existing file untouched.
     */
    public static void writeFileBytes(File file, byte[] data) throws Exception {
        if (file == null || data == null || data.length == 0) {
            return;
        }
        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            outputStream.write(data);
            outputStream.flush();
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }


    /**
     * The temporary name appends the thread name and System.nanoTime(), so concurrent writers to
     * the same target use distinct temp files before the rename replaces the target. A target that
     * does not exist yet is written directly.
     */
    public static void writeFileSafely(File file, byte[] data) throws Exception {
        if (file == null || data == null || data.length == 0) {
            return;
        }
        File parentDir = file.getParentFile();
        if (parentDir != null) {
            parentDir.mkdirs();
        }
        if (file.exists()) {
            // write to a temporary file first, then rename it over the target
            File tempFile = new File(parentDir, file.getName() + StringDecryptor.decryptString(new byte[] {}, 141) +
                    Thread.currentThread().getName() + (ByteCodec.decode(new byte[] {}, 162)) + System.nanoTime());
            writeFileBytes(tempFile, data);
            tempFile.renameTo(file);
        } else {
            writeFileBytes(file, data);
        }
    }

    /**
     * Empty content is a no-op, matching writeFileSafely's rule for empty data.
     */
    public static void writeStringSafely(File file, String content) throws Exception {
        if (file == null || TextUtils.isEmpty(content)) {
            return;
        }
        writeFileSafely(file, content.getBytes(CharsetConstants.CHARSET));
    }


    /**
     * A file counts as a valid zip if ZipFile can open it, and entries are not read; a null file
     * makes the constructor throw, which gives false.
     */
    public static boolean isValidZip(File file) {
        try {
            ZipFile zipFile = new ZipFile(file);
            zipFile.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Close failures are swallowed so cleanup in finally blocks never masks the real result.
     */
    public static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                // Ignore
            }
        }
    }


    public static void closeQuietly(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                // Ignore
            }
        }
    }


    /**
     * Uses the same hash as toFileName.
     */
    public static String toCacheKey(String url) {
        return FileHasher.stringMd5(url);
    }


    /**
     * The root comes from getBestCacheRoot, so this directory moves to internal storage when
     * external storage is unavailable.
     */
    public static File getMainCacheDir() {
        File cacheDir = new File(getBestCacheRoot(), ByteCodec.decode(new byte[] {}, 218));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }


    /**
     * This is the directory getCachedFileIfValid searches.
     */
    public static File getSubCacheDir() {
        File cacheDir = new File(getMainCacheDir(), StringDecryptor.decryptString(new byte[] {}, 190));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }


    /**
     * Unlike the other getters, this one does not create the directory.
     */
    public static File getAppCacheDir() {
        return new File(AppContextHolder.getInstance().getContext().getCacheDir(), StringDecryptor.decryptString(new byte[] {}, 251));
    }


    public static File getNestedCacheDir() {
        File cacheDir = new File(getPrivateDir(), StringDecryptor.decryptString(new byte[] {}, 210));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }


    public static File getPrivateDir() {
        return AppContextHolder.getInstance().getContext().getDir(ByteCodec.decode(new byte[] {}, 56), Context.MODE_PRIVATE);
    }


    /**
     * getExternalCacheDir can return null when shared storage is unavailable, and the internal
     * cache dir is the fallback.
     */
    public static File getBestCacheRoot() {
        File externalDir = AppContextHolder.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File internalDir = AppContextHolder.getInstance().getContext().getApplicationContext().getCacheDir();
        return externalDir != null ? externalDir : internalDir;
    }
}
