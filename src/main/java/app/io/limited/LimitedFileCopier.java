/*
 * Copies up to a fixed number of bytes from a stream into a file, reporting the file's length as
 * progress after each chunk. Copying stops early on cancellation or end of stream. Read and write
 * failures are wrapped in separate exception types.
 */
package app.io.limited;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedFileCopier extends FetchStream {
    public final long expectedBytes;

    public LimitedFileCopier(InputStream sourceStream, long expectedBytes, File targetFile, Listener listener) {
        super(sourceStream, targetFile, listener);
        this.expectedBytes = expectedBytes;
    }

    @Override
    public int copyTo(FileOutputStream targetStream) throws IOException {
        byte[] buffer = new byte[8192];
        // Counts down to zero. With expectedBytes of 0 the loop never runs and 0 is returned,
        // while a negative value also skips the loop but leaves a nonzero remainder.
        long remainingBytes = expectedBytes;
        progress.report(targetFile.length());

        while (remainingBytes > 0 && !cancelFlag.get()) {
            // Caps each read at the buffer size and never past the limit, e.g. 10000 remaining
            // reads 8192 then 1808.
            int requestedBytes = (int) Math.min(remainingBytes, 8192);
            int receivedBytes;

            try {
                receivedBytes = sourceStream.read(buffer, 0, requestedBytes);
            } catch (IOException e) {
                throw new ReadException(e);
            }

            // A cancel seen after a read drops that chunk unwritten.
            if (receivedBytes <= 0 || cancelFlag.get()) {
                break;
            }

            try {
                targetStream.write(buffer, 0, receivedBytes);
            } catch (IOException e) {
                throw new WriteException(e);
            }

            remainingBytes -= receivedBytes;
            progress.report(targetFile.length());
        }

        // The stream ended (or copying was cancelled) before the expected number of bytes arrived
        if (remainingBytes != 0) {
            errorMessage = "NetworkErrInputStreamDoesNotSupportEnoughBytesAsExpected ";
            return 4194304;
        }

        return 0;
    }


    @Override
    public int available() {
        if (expectedBytes <= 0) {
            return 0;
        }
        return super.available();
    }
}
