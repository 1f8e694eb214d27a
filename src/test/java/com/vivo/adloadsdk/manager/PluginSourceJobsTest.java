/*
 * Tests two plugin sources. AssetAdLoader copies a bundled archive from a configured folder into a
 * plugin's folder. FallbackAdLoader picks an entry by policy level and passes it to the next
 * LoadListener in its chain. The entry helper points each entry's url under the bundled folder
 * with the file name p<code>.apk, and the copy tests write a three-byte archive there first.
 */
package com.vivo.adloadsdk.manager;

import android.content.Context;

import com.vivo.adloadsdk.loader.LoadedPlugin;
import com.vivo.adloadsdk.manager.base.LoadListener;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.CheckProgressCallback;
import com.vivo.adloadsdk.manager.entity.DownloadInfo2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginSourceJobsTest {
    /**
     * The code and level are set independently; the url is the relative bundled/p<code>.apk, while
     * the file path is just the archive name.
     */
    private DownloadInfo2 entry(int code, int level) {
        DownloadInfo2 entry = new DownloadInfo2();
        entry.code = code;
        entry.level = level;
        entry.url = "bundled" + File.separator + "p" + code + ".apk";
        entry.setFilePath("p" + code + ".apk");
        return entry;
    }

    /** A bundled plugin is copied from the configured folder into the folder that its LoadedPlugin makes. */
    @Test
    public void assetLoaderCopiesArchiveIntoPluginFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File bundled = new File(context.getCacheDir(), "bundled");
        bundled.mkdirs();
        // Try-with-resources closes the stream, so the bytes are on disk before the copy reads
        // them.
        try (FileOutputStream out = new FileOutputStream(new File(bundled, "p3.apk"))) {
            out.write(new byte[]{1, 2, 3});
        }
        DownloadInfo2 entry = entry(3, 3);
        // Constructing a LoadedPlugin creates the folder that the copy writes into; the object
        // itself is discarded.
        new LoadedPlugin(context, entry);

        File copied = new AssetAdLoader(bundled.getPath()).fetchFile(context, entry, null);

        // The copy lands at the entry's local path plus the archive name and keeps all three
        // bytes.
        assertEquals(new File(entry.resolveLocalPath(context), "p3.apk"), copied);
        assertEquals(3, Files.readAllBytes(copied.toPath()).length);
    }

    /** A copy that fails, here for want of the plugin folder, gives no file. */
    @Test
    public void assetLoaderGivesNoFileWhenTheCopyFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File bundled = new File(context.getCacheDir(), "bundled");
        bundled.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(bundled, "p8.apk"))) {
            out.write(new byte[]{1, 2, 3});
        }

        // No LoadedPlugin is built for code 8, so the target folder is missing and the copy yields
        // null.
        assertNull(new AssetAdLoader(bundled.getPath()).fetchFile(context, entry(8, 3), null));
    }

    /** The policy level decides between the entry, nothing, and an entry built from the policy. */
    @Test
    public void fallbackLoaderFollowsPolicyLevel() {
        Context context = RuntimeEnvironment.getApplication();
        FallbackAdLoader loader = new FallbackAdLoader(null);
        DownloadInfo2 level3 = entry(4, 3);
        // Level 3 returns the entry itself, and level 2 returns null.
        assertSame(level3, loader.resolveEntry(context, level3));
        assertNull(loader.resolveEntry(context, entry(4, 2)));

        DownloadInfo2 level5 = entry(5, 5);
        level5.policy = new DownloadInfo2.Policy();
        level5.policy.codes = List.of(1, 2);
        level5.policy.title = "policy";
        // At level 5 a new entry is built from the policy, carrying the policy's codes as its ids
        // and the policy's title. A level-5 entry with no policy gives null.
        DownloadInfo2 built = loader.resolveEntry(context, level5);
        assertEquals(5, built.level);
        assertEquals(List.of(1, 2), built.getIds());
        assertEquals("policy", built.policy.title);
        assertNull(loader.resolveEntry(context, entry(6, 5)));
    }

    /** Fetching gives the entry its local archive path and hands it on to the next loader. */
    @Test
    public void fallbackLoaderHandsOnToNextLoader() {
        Context context = RuntimeEnvironment.getApplication();
        final List<DownloadInfo2> handed = new ArrayList<>();
        // This next loader records every entry it is handed and returns no file, so the fallback's
        // own result is null.
        FallbackAdLoader loader = new FallbackAdLoader(new LoadListener() {
            public File fetchFile(Context c, DownloadInfo2 e, CheckProgressCallback cb) {
                handed.add(e);
                return null;
            }

            public void notifyStatus(int status, CheckCallback listener) {
            }

            public void onEntry(DownloadInfo2 e) {
            }
        });
        DownloadInfo2 entry = entry(7, 3);

        assertNull(loader.fetchFile(context, entry, null));
        assertEquals(List.of(entry), handed);
        // Fetching sets index to 1 and rewrites the url so that it begins with the local path plus
        // the file name.
        assertEquals(1, entry.index);
        assertTrue(entry.url.startsWith(entry.resolveLocalPath(context) + entry.getFileName()));
    }

    /** An entry whose local path is already set gets the file that the next loader fetches. */
    @Test
    public void fallbackLoaderReturnsNextLoadersFile() {
        Context context = RuntimeEnvironment.getApplication();
        // This next loader turns the entry's url into a File, so the result shows which url the
        // fallback left on the entry.
        FallbackAdLoader loader = new FallbackAdLoader(new LoadListener() {
            public File fetchFile(Context c, DownloadInfo2 e, CheckProgressCallback cb) {
                return new File(e.url);
            }

            public void notifyStatus(int status, CheckCallback listener) {
            }

            public void onEntry(DownloadInfo2 e) {
            }
        });
        DownloadInfo2 entry = entry(9, 3);
        // Index 1 marks the local path as already set; the returned file must equal one made from
        // the entry's url after the call.
        entry.index = 1;

        assertEquals(new File(entry.url), loader.fetchFile(context, entry, null));
    }
}
