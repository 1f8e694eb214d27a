/*
 * Checks that BaseAd.prefetchMaterials still requests an ad's tag resources when the report
 * resource is already in ResourceCache. The test seeds the cache file, injects the report info and
 * tag list into an AdModel by reflection, and runs the prefetch. It then drains the main looper
 * and searches Robolectric's captured log for the tag URL.
 */
package com.vivo.mobilead.adbase;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdReportInfo;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.VADLog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BaseAdTest {

    /**
     * Sets a private field declared on the object's own class; getDeclaredField does not find
     * fields inherited from a superclass.
     */
    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void prefetchRequestsTheTagResourcesWhenTheReportResourceIsAlreadyCached() throws Exception {
        // Only the URL strings matter here, because the test inspects the log rather than any
        // response.
        String reportUrl = "http://127.0.0.1:9/report.png";
        String tagUrl = "http://127.0.0.1:9/tag.js";
        Application app = RuntimeEnvironment.getApplication();
        ResourceCache cache = ResourceCache.getInstance();
        cache.init(app);
        // An empty file named by the cache's hash of the report URL makes the report resource
        // count as already cached.
        new File(app.getCacheDir(), cache.hashKey(reportUrl)).createNewFile();

        AdModel model = new AdModel();
        AdReportInfo reportInfo = new AdReportInfo(new JSONObject().put("", reportUrl));
        reportInfo.enabled = true;
        setField(model, "reportInfo", reportInfo);
        ArrayList<String> tags = new ArrayList<>();
        tags.add(tagUrl);
        setField(model, "tagList", tags);

        // The anonymous subclass fills in the three overridden members with minimal values.
        BaseAd ad = new BaseAd(app, new AdParams.Builder("pos").build()) {
            @Override
            public int getAdType() {
                return 0;
            }

            @Override
            public String getReportKey() {
                return "";
            }

            @Override
            public void onBidRejected() {
            }
        };
        ad.adData = model;
        // the request executor logs each URL it is asked to fetch
        VADLog.setLogCtrlOpen(true);
        try {
            ad.prefetchMaterials();
            // Idling the main looper runs any work the prefetch posted there before the logs are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Logging is switched off in finally so that the setting does not carry over into
            // other tests.
            VADLog.setLogCtrlOpen(false);
        }

        boolean tagRequested = false;
        // Any log message that contains the tag URL counts as a request for it.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            tagRequested |= item.msg != null && item.msg.contains(tagUrl);
        }
        assertTrue(tagRequested);
    }
}
