package app.channel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Points the app's installed APK at a zip whose comment holds the channel. */
    private Context appWithChannel(String channel) throws Exception {
        File apk = tmp.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(1);
            zip.closeEntry();
            zip.setComment(channel);
        }
        Context context = RuntimeEnvironment.getApplication();
        context.getApplicationInfo().sourceDir = apk.getPath();
        return context;
    }

    @Test
    public void resolvesApkChannelAndCutsNumberSuffix() throws Exception {
        Context context = appWithChannel("abc_12");
        ChannelManager manager = ChannelManager.getInstance2();
        assertEquals("abc", manager.resolveChannel(context));
        assertEquals("abc_12", manager.getApkChannel(context));
        // The result is cached: a changed APK is not read again.
        appWithChannel("other");
        assertEquals("abc", manager.resolveChannel(context));
    }

    @Test
    public void apkChannelRules() throws Exception {
        assertEquals("", new ChannelManager().resolveChannel(appWithChannel("abcdefghij")));
        assertEquals("", new ChannelManager().resolveChannel(appWithChannel("null")));
        assertEquals("a_b_1", new ChannelManager().resolveChannel(appWithChannel("a_b_1")));
        assertEquals("abc_x", new ChannelManager().resolveChannel(appWithChannel("abc_x")));
    }

    @Test
    public void noApkGivesEmptyChannels() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getApplicationInfo().sourceDir = new File(tmp.getRoot(), "missing.apk").getPath();
        ChannelManager manager = new ChannelManager();
        assertEquals("", manager.getApkChannel(context));
        assertEquals("", manager.resolveChannel(context));
    }
}
