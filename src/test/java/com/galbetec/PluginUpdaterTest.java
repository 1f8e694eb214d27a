package com.galbetec;

import android.app.Application;
import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.manager.PluginLoadManager;
import com.vivo.adloadsdk.manager.check.c;
import com.vivo.adloadsdk.manager.entity.f;
import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginUpdaterTest {
    private final List<String> events = new ArrayList<>();

    /** Job 4, error path: with no plug-in interface each query fails with -1 and the next query is allowed. */
    @Test
    public void queryWithoutPluginFailsAndFreesTheQuery() {
        PluginUpdater updater = new PluginUpdater(RuntimeEnvironment.getApplication());
        c cb = new c() {
            public void a(f info) { events.add("info"); }
            public void onFailure(String msg, int code) { events.add("fail " + code); }
        };
        updater.a(0, cb);
        updater.a(0, cb);

        assertEquals(List.of("fail -1", "fail -1"), events);
        assertFalse(updater.querying);
    }

    /** Job 4: a newer plug-in is queried, downloaded and installed only when its file passes the md5 check. */
    @Test
    public void updateDownloadsAndInstallsCheckedPlugin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LightApp.getInstance().setOpenSafetyCheck(true);
        LightApp.getInstance().init(app, null);
        final byte[] content = "plugin archive".getBytes("UTF-8");
        final File target = new File(app.getCacheDir(), "ad-plugin.apk");
        PluginUpdater updater = new PluginUpdater(app);

        updater.plugin = new FakePlugin(content, target, "0123");
        PluginLoader.checkRemoteUpdate2(updater);
        assertNull(PluginLoadManager.getInstance().getPluginInfo(6280));

        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));
        updater.plugin = new FakePlugin(content, target, md5);
        PluginLoader.checkRemoteUpdate2(updater);

        assertEquals(target.getPath(), PluginLoadManager.getInstance().getPluginInfo(6280).url);
        assertEquals(6280, LightApp.getInstance().getReadyPlugin().a);
        assertEquals("2.1", LightApp.getInstance().getReadyPlugin().c);
        assertTrue(LightApp.getInstance().isPluginMode());
        assertEquals(List.of("download 0123", "download " + md5), events);
    }

    /** Job 5: a result reported while the plug-in is not in use waits in the queue until it is flushed. */
    @Test
    public void queuedReportsAreFlushed() {
        Application app = RuntimeEnvironment.getApplication();
        PluginReporter reporter = PluginReporter.getInstance();
        reporter.reportMap.clear();
        reporter.reportPluginResult(app, "no plugin", System.currentTimeMillis(), -1, false);
        assertEquals(1, reporter.reportMap.size());

        reporter.flushPendingReports(app);
        assertTrue(reporter.reportMap.isEmpty());
    }

    private class FakePlugin implements PluginInterface {
        private final byte[] content;
        private final File target;
        private final String md5;

        FakePlugin(byte[] content, File target, String md5) {
            this.content = content;
            this.target = target;
            this.md5 = md5;
        }

        @Override
        public void queryNetWorkUpdate(int flag, int type, OnPluginUpdateListener listener) {
            Map<String, Object> answer = new HashMap<>();
            answer.put("version", "2.1");
            answer.put("size", content.length);
            answer.put("md5", md5);
            answer.put("url", "https://plugins.example/ad.apk");
            answer.put("path", target.getPath());
            listener.onSuccess(new JSONObject(answer).toString());
        }

        @Override
        public File downloadPlugin(Context context, String url, String path, String md5, PluginDownloadListener listener) {
            events.add("download " + md5);
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(content);
            } catch (Exception e) {
                listener.onError(1, e.getMessage());
                return null;
            }
            listener.onDownloadComplete(new File(path));
            return new File(path);
        }

        @Override
        public void reportPlugin(Map<String, String> data) {
        }

        @Override
        public void reportPlugin(String event, Map<String, String> data) {
        }
    }
}
