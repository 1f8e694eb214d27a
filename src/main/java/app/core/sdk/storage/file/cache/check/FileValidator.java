package app.core.sdk.storage.file.cache.check;

import java.io.File;

/** A cached file is usable when it is a readable, non-empty file. */
public class FileValidator {
    public static boolean isValid(File file) {
        return file != null && file.isFile() && file.canRead() && file.length() > 0;
    }
}
