package app.core.sdk.storage.file.cache;

import java.io.File;

/** A cached file with the path it is shown under. */
public class FileResource {
    public final File file;
    public final String displayPath;

    private FileResource(File file, String displayPath) {
        this.file = file;
        this.displayPath = displayPath;
    }

    public static FileResource create(File file, String displayPath) {
        return new FileResource(file, displayPath);
    }
}
