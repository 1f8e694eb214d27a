/*
 * Holds the charset LineReader requires, plus two helpers: one closes without checked exceptions,
 * the other empties a directory tree.
 */
package com.vivo.mobilead.cache2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class IoUtils {

    /**
     * LineReader rejects any charset not equal to this one.
     */
    public static final Charset DEFAULT_CHARSET = Charset.forName(ByteCodec.decode(new byte[]{}, 24));

    static {
        // 仅查找编码，结果不保留
        Charset.forName(ByteCodec.decode(new byte[]{}, 111));
    }

    /**
     * 关闭流，忽略受检异常
     */
    public static void closeQuietly(Closeable closeable) {
        // Unchecked exceptions still propagate; only checked ones are swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 删除指定路径下的文件/文件夹
     */
    public static void deleteContents(File dir) throws IOException {
        // listFiles returns null when dir is not a readable directory, which is reported as
        // IOException.
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException(ByteCodec.decode(new byte[]{}, 15) + dir);
        }

        // Depth-first, stopping at the first entry that cannot be deleted; dir itself is kept.
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException(StringDecryptor.decode(new byte[]{}, 205) + file);
            }
        }
    }
}
