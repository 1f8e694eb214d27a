package app.io.limited;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Copies a source stream into a target file, reporting progress to a listener; it can be
 * cancelled through cancelFlag, and a failed copy leaves its reason in errorMessage.
 */
public abstract class FetchStream {

    protected final InputStream sourceStream;
    protected final File targetFile;
    protected final Listener progress;
    protected final AtomicBoolean cancelFlag = new AtomicBoolean(false);
    protected String errorMessage;

    protected FetchStream(InputStream sourceStream, File targetFile, Listener listener) {
        this.sourceStream = sourceStream;
        this.targetFile = targetFile;
        this.progress = listener;
    }

    /** Copies into targetStream; 0 on success, else an error code with errorMessage set. */
    public abstract int copyTo(FileOutputStream targetStream) throws IOException;

    /** Bytes the source can give without blocking, or 0 when it can't tell. */
    public int available() {
        try {
            return sourceStream.available();
        } catch (IOException e) {
            return 0;
        }
    }

    public static class ReadException extends IOException {
        public ReadException(IOException cause) {
            super(cause);
        }
    }

    public static class WriteException extends IOException {
        public WriteException(IOException cause) {
            super(cause);
        }
    }
}
