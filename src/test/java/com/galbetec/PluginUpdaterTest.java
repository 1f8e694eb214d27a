package com.galbetec;

import android.app.Application;

import com.vivo.adloadsdk.manager.check.UpdateQueryCallback;
import com.vivo.adloadsdk.manager.entity.PluginBuildInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginUpdaterTest {
    private final List<String> events = new ArrayList<>();

    /** Error path: with no plug-in interface each query fails with -1 and the next query is allowed. */
    @Test
    public void queryWithoutPluginFailsAndFreesTheQuery() {
        PluginUpdater updater = new PluginUpdater(RuntimeEnvironment.getApplication());
        UpdateQueryCallback cb = new UpdateQueryCallback() {
            public void onSuccess(PluginBuildInfo info) { events.add("info"); }
            public void onFailure(String msg, int code) { events.add("fail " + code); }
        };
        updater.queryUpdate(0, cb);
        updater.queryUpdate(0, cb);

        assertEquals(List.of("fail -1", "fail -1"), events);
        assertFalse(updater.querying);
    }

    /** A result reported while the plug-in is not in use waits in the queue until it is flushed. */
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
}
