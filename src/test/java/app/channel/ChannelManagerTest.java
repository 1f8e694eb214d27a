/*
 * Writes small zip files into a temporary folder and points the application's sourceDir at them,
 * then checks how ChannelManager finds a channel. A value stored under ChannelReader.CHANNEL_ID in
 * the APK Signing Block is read before the zip comment. resolveChannel derives the channel from
 * that raw value, which getApkChannel and the apkChannel field expose. Fresh instances are used
 * wherever a previous read must not be reused.
 */
package app.channel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.leon.channel.reader.ChannelReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Points the app's installed APK at a zip whose comment holds the channel. */
    private Context appWithChannel(String channel) throws Exception {
        File apk = tmp.newFile();
        // One dummy entry is enough for a valid zip. setComment places the text after the 22 fixed
        // bytes of the end-of-central-directory record.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(1);
            zip.closeEntry();
            zip.setComment(channel);
        }
        Context context = RuntimeEnvironment.getApplication();
        // Overwriting sourceDir on the shared application makes every later lookup of the
        // installed APK land on this file.
        context.getApplicationInfo().sourceDir = apk.getPath();
        return context;
    }

    @Test
    public void resolvesApkChannelAndCutsNumberSuffix() throws Exception {
        Context context = appWithChannel("abc_12");
        ChannelManager manager = ChannelManager.getInstance2();
        // The trailing "_12" is cut from the resolved channel, while getApkChannel still returns
        // the raw value.
        assertEquals("abc", manager.resolveChannel(context));
        assertEquals("abc_12", manager.getApkChannel(context));
        // The result is cached: a changed APK is not read again.
        appWithChannel("other");
        assertEquals("abc", manager.resolveChannel(context));
    }

    @Test
    public void apkChannelRules() throws Exception {
        // "abcdefghij" and the literal text "null" both resolve to empty. "a_b_1" is kept whole,
        // unlike "abc_12", and so is the non-numeric suffix in "abc_x".
        assertEquals("", new ChannelManager().resolveChannel(appWithChannel("abcdefghij")));
        assertEquals("", new ChannelManager().resolveChannel(appWithChannel("null")));
        assertEquals("a_b_1", new ChannelManager().resolveChannel(appWithChannel("a_b_1")));
        assertEquals("abc_x", new ChannelManager().resolveChannel(appWithChannel("abc_x")));
    }

    /** Writes the channel into the APK Signing Block, between the entries and the central directory. */
    private Context appWithV2Channel(String v2, String v1) throws Exception {
        Context context = appWithChannel(v1);
        File apk = new File(context.getApplicationInfo().sourceDir);
        byte[] zip = Files.readAllBytes(apk.toPath());
        ByteBuffer in = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        // The end record is 22 fixed bytes followed by the comment, so with one byte per comment
        // character it starts this far from the end. Its bytes 16 to 19 hold the central
        // directory's offset.
        int eocd = zip.length - 22 - v1.length();
        int centralDir = in.getInt(eocd + 16);
        byte[] value = v2.getBytes(StandardCharsets.UTF_8);
        // Layout of the block: an 8-byte size counting everything after itself, one pair whose
        // 8-byte length covers the 4-byte ID and the value, the size repeated, then the 16-byte
        // magic. For "v2ch_7" (6 bytes) that is 44 + 6 = 50 bytes, with sizes 42 and 10.
        ByteBuffer block = ByteBuffer.allocate(44 + value.length).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(36 + value.length).putLong(4 + value.length).putInt(ChannelReader.CHANNEL_ID)
                .put(value).putLong(36 + value.length).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The block goes directly before the central directory. The offset in the end record is
        // moved forward by the block's length, so a reader finds the central directory and, just
        // before it, the block.
        out.put(zip, 0, centralDir).put(block.array()).put(zip, centralDir, zip.length - centralDir);
        out.putInt(eocd + block.capacity() + 16, centralDir + block.capacity());
        Files.write(apk.toPath(), out.array());
        return context;
    }

    @Test
    public void readsTheSigningBlockChannelBeforeTheZipComment() throws Exception {
        ChannelManager manager = new ChannelManager();
        // The signing-block value wins over the "v1ch" comment and gets the same numeric-suffix
        // cut. apkChannel keeps it uncut.
        assertEquals("v2ch", manager.resolveChannel(appWithV2Channel("v2ch_7", "v1ch")));
        assertEquals("v2ch_7", manager.apkChannel);
        // An empty V2 value is a channel read: the zip comment is not tried.
        assertEquals("", new ChannelManager().resolveChannel(appWithV2Channel("", "v1ch")));
    }

    @Test
    public void noApkGivesEmptyChannels() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A sourceDir naming a file that does not exist yields empty strings rather than an
        // exception.
        context.getApplicationInfo().sourceDir = new File(tmp.getRoot(), "missing.apk").getPath();
        ChannelManager manager = new ChannelManager();
        assertEquals("", manager.getApkChannel(context));
        assertEquals("", manager.resolveChannel(context));
    }
}
