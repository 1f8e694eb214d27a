/*
 * Checks that SmallCardController reports failure through SmallCardOptions when its load gets no
 * ad. The SDK's application setup runs first. A controller is then built on a set-up activity for
 * slot "slot-1", and load() is called. The test waits up to 5 s for onFailed, while onSuccess does
 * nothing.
 */
package com.vivo.mobilead.smallcard;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SmallCardControllerTest {

    /** A small-card load runs the SDK's ad request, which stops at the HTTP executor (the ad-request URL is ""); the card reports failure. */
    @Test
    public void loadWithoutAnAdFromTheServerFails() throws Exception {
        GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(), new VAdConfig("media"), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final CountDownLatch failed = new CountDownLatch(1);
        SmallCardController controller = new SmallCardController(activity, new AdParams.Builder("slot-1").build(), null,
                new SmallCardOptions() {
                    public void onSuccess(NativeSmallCardView view, AdModel adModel) { }
                    public void onFailed() { failed.countDown(); }
                });
        controller.load();
        // await returns false if onFailed is not called within 5 s, so a success or a silent load
        // fails the test.
        assertTrue(failed.await(5, TimeUnit.SECONDS));
    }
}
