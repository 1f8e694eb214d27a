/*
 * Checks how ZipEndLocator finds the end-of-central-directory record, both with and without an
 * archive comment. A small real archive is written with ZipOutputStream. The record's offset must
 * equal the file length minus the 22 fixed bytes minus the comment. The central directory's offset
 * plus its size must land exactly on that record, and no zip64 locator may be reported. A 10-byte
 * file is too short to hold an end record, so the search must return null.
 */
package com.vivo.mobilead.antifraud.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipEndLocatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes one entry, "a.txt" holding "hello"; closing the stream in try-with-resources is what
     * writes the central directory, the end record and any comment.
     */
    private File zip(String comment) throws Exception {
        File file = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("hello".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            if (comment != null) {
                out.setComment(comment);
            }
        }
        return file;
    }

    @Test
    public void findsTheEndRecordAndTheCentralDirectoryBeforeIt() throws Exception {
        // null writes no comment; "channel=x" adds 9 bytes after the end record's fixed part.
        for (String comment : new String[]{null, "channel=x"}) {
            File file = zip(comment);
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                Pair<ByteBuffer, Long> eocd = ZipEndLocator.findEndOfCentralDirectory(raf);
                assertNotNull(eocd);
                int commentLength = comment == null ? 0 : comment.length();
                // For "channel=x" the record starts 22 + 9 = 31 bytes before the end of the file;
                // the comment is ASCII, so length() equals its byte count.
                assertEquals(file.length() - 22 - commentLength, (long) eocd.second);
                // The central directory sits directly before the end record, so its start plus its
                // size must equal the record's offset.
                long cdEnd = ZipEndLocator.getCentralDirectoryOffset(eocd.first)
                        + ZipEndLocator.getCentralDirectorySize(eocd.first);
                assertEquals((long) eocd.second, cdEnd);
                // A one-entry archive has no zip64 end locator in front of the record.
                assertFalse(ZipEndLocator.hasZip64EndLocator(raf, eocd.second));
            }
        }
    }

    @Test
    public void aFileTooShortForAnEndRecordHasNone() throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 10 bytes are fewer than the 22-byte minimum end record, so no record can fit.
            out.write(new byte[10]);
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            assertNull(ZipEndLocator.findEndOfCentralDirectory(raf));
        }
    }
}
