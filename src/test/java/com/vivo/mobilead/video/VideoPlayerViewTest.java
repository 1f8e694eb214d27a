package com.vivo.mobilead.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.ad.model.AdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {

    /** An ad with no extra config plays on at its first tick instead of completing at once. */
    @Test
    public void adWithoutConfigDoesNotCompleteOnFirstTick() throws Exception {
        VideoPlayerView view = new VideoPlayerView(RuntimeEnvironment.getApplication());
        view.initView();
        view.setAdData(new AdModel());
        view.startProgressTimer();
        for (int i = 0; i < 20 && view.getCurrentPosition() == 0; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        view.stopProgressTimer();
        assertEquals(1000, view.getCurrentPosition());
    }
}
