package com.vivo.mobilead.util;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.smallcard.NativeSmallCardView;
import com.vivo.mobilead.smallcard.SmallCardController;
import com.vivo.mobilead.smallcard.SmallCardOptions;
import com.vivo.mobilead.unified.base.AdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.MalformedURLException;

@RunWith(RobolectricTestRunner.class)
public class AdReporterTest {

    private static boolean logged(String text, Class<? extends Throwable> thrown) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)
                    && (thrown == null || thrown.isInstance(item.throwable))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A failed small-card load is reported: the record reaches ReportManager, which cannot encrypt
     * it (no SecBox key) and sends its own failure report; AdHttpExecutor cannot open that one, as
     * the report server's address is hidden.
     */
    @Test
    public void loadResultReportReachesReportManagerAndAdHttpExecutor() throws Exception {
        VADLog.setLogCtrlOpen(true);
        VOpenLog.setLogCtrlOpen(true);
        GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(), new VAdConfig("media"), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SmallCardController(activity, new AdParams.Builder("slot-1").build(), null, new SmallCardOptions() {
            public void onSuccess(NativeSmallCardView view, AdModel adModel) { }
            public void onFailed() { }
        }).load();

        long end = System.currentTimeMillis() + 10000;
        while (!(logged("no key", null) && logged("no+key", null) && logged("", MalformedURLException.class))
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("ReportManager's encryption failure", logged("no key", null));
        assertTrue("the failure report at AdHttpExecutor", logged("no+key", null));
        assertTrue("AdHttpExecutor could not open it", logged("", MalformedURLException.class));
    }
}
