/*
 * Extracts a zip stream into a directory and deletes file trees. unzip creates the target, walks
 * the ZipInputStream entries, rejects any entry whose name contains a decoded marker or whose
 * canonical path leaves the target, and writes each file through createFileWithParents and a
 * FileOutputStream. Missing directories are made by mkdirs one level at a time, top-down.
 * deleteAsync runs deleteRecursively on a background thread under a lock on the class.
 */
package com.vivo.mobilead.cache2;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class FileUtils2 {

    /**
     * Swallows any Throwable, errors included, so cleanup cannot replace the return value of
     * unzip.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable t) {
                // 忽略
            }
        }
    }

    /**
     * 异步删除文件或文件夹
     */
    public static void deleteAsync(String path) {
        // The caller gets no result; the delete runs later on a background thread and failures are
        // only logged.
        ThreadHelper.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (!TextUtils.isEmpty(path)) {
                        // Serializes concurrent deleteAsync calls; direct calls to
                        // deleteRecursively take no lock.
                        synchronized (FileUtils2.class) {
                            deleteRecursively(new File(path));
                        }
                    }
                } catch (Throwable t) {
                    String log = t.getMessage();
                    VADLog.e(ByteCodec.decode(new byte[]{}, 90), log);
                }
            }
        });
    }

    // 创建文件并上层目录
    private static boolean createFileWithParents(File file) throws IOException {
        File fileDirectory = file.getParentFile();
        // The parent chain is built first since createNewFile throws IOException when the parent
        // directory is missing.
        if (fileDirectory != null && !fileDirectory.exists()) {
            mkdirs(fileDirectory);
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            throw e;
        }
    }

    //解压指定目录文件
    public static boolean unzip(String targetDir, InputStream zipSrcInputStream) {
        OutputStream dest = null;
        ZipInputStream zis = null;
        int count;
        byte data[] = new byte[20 * 1024];
        //解压目标文件夹
        File targetDirFile = new File(targetDir);
        try {
            //如果目标文件夹不存在就创建
            if (!targetDirFile.exists()) {
                mkdirs(targetDirFile);
            }
            String fileDir = targetDirFile.getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 27);
            // Canonical paths resolve links and relative segments, so isInsideDir compares real
            // locations; an IOException here ends in the catch and returns false.
            String canonicalTargetDir = targetDirFile.getCanonicalPath();
            //Android 7.0及以上可指定压缩文件的编码
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Charset.forName throws for an unsupported name, which the catch turns into
                // false.
                zis = new ZipInputStream(zipSrcInputStream, Charset.forName(ByteCodec.decode(new byte[]{}, 40)));
            } else {
                zis = new ZipInputStream(zipSrcInputStream);
            }

            ZipEntry entry = null;
            while ((entry = zis.getNextEntry()) != null) {
                File entryFile = new File(fileDir + entry.getName());
                // Such a name aborts the whole extraction with false; entries already written stay
                // on disk.
                if (entry.getName().contains(ByteCodec.decode(new byte[]{}, 171))) {
                    return false;
                }
                if (!isInsideDir(canonicalTargetDir, entryFile)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    mkdirs(entryFile);
                } else {
                    //存在相同文件先删掉
                    try {
                        if (entryFile.exists()) {
                            entryFile.delete();
                        }
                    } catch (Exception e) {
                        //Ignore
                    }
                    createFileWithParents(entryFile);
                    //将解压出的文件写入磁盘
                    dest = new FileOutputStream(entryFile);
                    // Copies up to 4096 bytes per read until -1, which marks the end of this
                    // entry, not of the whole archive.
                    while ((count = zis.read(data, 0, 4096)) != -1) {
                        //读到0字节时再读一次
                        if (count == 0) {
                            // A zero-byte read gets one retry; -1 then ends the entry and a second
                            // zero throws, which the outer catch turns into false.
                            count = zis.read(data, 0, 4096);
                        }
                        if (count < 0) {
                            break;
                        }
                        if (count == 0) {
                            closeQuietly(dest);
                            throw new IOException(ByteCodec.decode(new byte[]{}, 34));
                        }
                        dest.write(data, 0, count);
                    }
                    closeQuietly(dest);
                }
            }
            return true;
        } catch (Exception e) {
            String log = e.getMessage();
            VADLog.e(StringDecryptor.decode(new byte[]{}, 90), log);
            return false;
        } finally {
            // dest keeps the last entry's stream, so this also closes one left open when writing
            // failed.
            if (dest != null) {
                try {
                    dest.flush();
                } catch (Exception e) {

                }
                closeQuietly(dest);
            }
            // Closing the ZipInputStream also closes the caller's zipSrcInputStream.
            if (zis != null) {
                closeQuietly(zis);
            }
        }
    }

    private static boolean isInsideDir(String canonicalDir, File file) throws IOException {
        String canonicalPath = file.getCanonicalPath();
        // Accepts the directory itself or a path under it; the added separator blocks sibling
        // prefixes, e.g. with dir /data/x, /data/x/a passes but /data/xy/a fails.
        return canonicalPath.equals(canonicalDir)
                || canonicalPath.startsWith(canonicalDir.endsWith(File.separator) ? canonicalDir : canonicalDir + File.separator);
    }

    /**
     * Deletes children before their parent because File.delete fails on a non-empty directory;
     * failures are ignored and leave files behind.
     */
    public static void deleteRecursively(File file) {
        if (file != null) {
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        for (File item : files) {
                            deleteRecursively(item);
                        }
                    }
                }
                file.delete();
            }
        }
    }

    private static boolean mkdirs(File file) {
        boolean ok = false;
        try {
            Stack<File> parentFiles = new Stack<File>();
            File parentFile = file;
            // Walks upward to the first existing ancestor; for a/b/c where only a exists it pushes
            // c, then b.
            while (parentFile != null && !parentFile.exists()) {
                parentFiles.push(parentFile); // 逆序存储所有父目录
                parentFile = parentFile.getParentFile();
            }
            ok = true;
            // 顺序创建所有父目录
            while (parentFiles.size() > 0) {
                // Pops b before c, so each parent exists before its child is made.
                parentFile = parentFiles.pop();
                // After one failed mkdir, short-circuiting skips mkdir for the deeper directories
                // while the stack still drains.
                if (!ok || !parentFile.mkdir()) {
                    ok = false;
                }
            }
        } catch (Exception e) {
            ok = false;
        }
        return ok;
    }
}
