/*
 * Checks LimitedFileCopier, which copies an expected number of bytes from a stream into an output
 * and reports progress along the way. copyTo returns 0 on success. It returns 4194304 when the
 * stream is short or the copy is cancelled, and a short stream also leaves an error message.
 */
package app.io.limited;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class LimitedFileCopierTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final byte[] data = new byte[20000];

    @Test
    public void copiesExpectedBytesAndReportsProgress() throws Exception {
        for (int i = 0; i < data.length; i++) {
            // Each byte takes its index's value, so a wrong offset or order changes the content
            // compared below.
            data[i] = (byte) i;
        }
        File target = tmp.newFile();
        List<Long> progress = new ArrayList<>();
        // Only 15000 of the 20000 bytes are expected, so the copy stops there. Progress is
        // reported at the start, after the first 8192 bytes, and at the end.
        LimitedFileCopier copier = new LimitedFileCopier(new ByteArrayInputStream(data), 15000, target, progress::add);
        try (FileOutputStream out = new FileOutputStream(target)) {
            assertEquals(0, copier.copyTo(out));
        }
        assertNull(copier.errorMessage);
        byte[] copied = Files.readAllBytes(target.toPath());
        assertArrayEquals(java.util.Arrays.copyOf(data, 15000), copied);
        assertEquals(List.of(0L, 8192L, 15000L), progress);
    }

    @Test
    public void shortStreamOrCancelGivesError() throws Exception {
        File target = tmp.newFile();
        // The stream holds 10 bytes but 11 are expected, so the copy fails and sets errorMessage.
        LimitedFileCopier shortCopy = new LimitedFileCopier(new ByteArrayInputStream(new byte[10]), 11, target, b -> { });
        try (FileOutputStream out = new FileOutputStream(target)) {
            assertEquals(4194304, shortCopy.copyTo(out));
        }
        assertEquals("NetworkErrInputStreamDoesNotSupportEnoughBytesAsExpected ", shortCopy.errorMessage);

        LimitedFileCopier cancelled = new LimitedFileCopier(new ByteArrayInputStream(data), 100, tmp.newFile(), b -> { });
        // Setting cancelFlag before copyTo makes the copy fail with the same code, even though the
        // stream has enough bytes.
        cancelled.cancelFlag.set(true);
        try (FileOutputStream out = new FileOutputStream(target)) {
            assertEquals(4194304, cancelled.copyTo(out));
        }
    }

    @Test
    public void availableIsZeroWithoutExpectedSize() {
        // available reports 0 when the expected size is 0. Otherwise it reports the stream's own
        // 20000, not the expected 5.
        assertEquals(0, new LimitedFileCopier(new ByteArrayInputStream(data), 0, null, b -> { }).available());
        assertEquals(20000, new LimitedFileCopier(new ByteArrayInputStream(data), 5, null, b -> { }).available());
    }
}
