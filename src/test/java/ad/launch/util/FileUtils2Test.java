/*
 * Runs FileUtils2 and GzipUtils against real files in the Robolectric application's files
 * directory. It covers safe and plain writes, copying and moving into folders that do not yet
 * exist, the URL-keyed cache lookup, zip validation and gzip unpacking. Each test writes its own
 * inputs and reads them back through the same utility.
 */
package ad.launch.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;


@RunWith(RobolectricTestRunner.class)
public class FileUtils2Test {
    private File dir;

    @Before
    public void init() {
        // Each test's files are placed under the files directory of the application that
        // Robolectric provides.
        dir = RuntimeEnvironment.getApplication().getFilesDir();
    }

    @Test
    public void safeWriteReplacesAnExistingFile() throws Exception {
        File file = new File(dir, "config/ad.json");
        FileUtils2.writeStringSafely(file, "first");
        FileUtils2.writeStringSafely(file, "second");
        assertEquals("second", FileUtils2.readString(file));
        // A single entry left in the folder shows that replacing the file leaves no extra file
        // behind.
        assertEquals(1, file.getParentFile().list().length);
    }

    @Test
    public void streamIsCopiedIntoNewFolders() {
        File target = new File(dir, "a/b/copy.bin");
        // Folders a and b do not exist yet, so the copy has to create them.
        assertTrue(FileUtils2.copyStreamToFile(new ByteArrayInputStream(new byte[]{1, 2, 3}), target));
        assertArrayEquals(new byte[]{1, 2, 3}, FileUtils2.readBytes(target));
        // Writing an empty string is refused, and writeString returns false.
        assertFalse(FileUtils2.writeString(target, ""));
    }

    @Test
    public void moveByCopyRemovesTheSource() {
        File source = new File(dir, "move.bin");
        FileUtils2.writeBytes(source, new byte[]{4, 5});
        File target = new File(dir, "new/folder/move.bin");
        assertTrue(FileUtils2.moveFile(source, target));
        assertArrayEquals(new byte[]{4, 5}, FileUtils2.readBytes(target));
        // After the move only the target remains, even though it lies in newly created folders.
        assertFalse(source.exists());
    }

    @Test
    public void cachedFileIsFoundOnlyWithItsMarker() throws Exception {
        String key = "https://cdn.example/ad.png";
        // Nothing has been written under the key's cache name yet, so the lookup gives null.
        assertNull(FileUtils2.getCachedFileIfValid(key));
        File cached = new File(FileUtils2.getSubCacheDir(), FileUtils2.toCacheKey(key));
        FileUtils2.writeBytes(cached, new byte[]{9});
        assertEquals(cached, FileUtils2.getCachedFileIfValid(key));
        // The file name derived from this URL is 32 characters long.
        assertEquals(32, FileUtils2.toFileName(key).length());
    }

    @Test
    public void zipIsTold() throws Exception {
        File zip = new File(dir, "good.zip");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("x.txt"));
            out.write(1);
            out.closeEntry();
        }
        FileUtils2.writeBytes(zip, bytes.toByteArray());
        // A real zip with one entry passes and a text file named .zip fails, so the check reads
        // content rather than the extension.
        assertTrue(FileUtils2.isValidZip(zip));
        File notZip = new File(dir, "bad.zip");
        FileUtils2.writeString(notZip, "text");
        assertFalse(FileUtils2.isValidZip(notZip));
    }

    @Test
    public void gzipIsUnpackedAndCorruptGivesNull() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write("payload".getBytes("UTF-8"));
        }
        assertEquals("payload", new String(GzipUtils.decompress(bytes.toByteArray()), "UTF-8"));
        // Three bytes that are not gzip data give null rather than an exception.
        assertNull(GzipUtils.decompress(new byte[]{1, 2, 3}));
    }
}
