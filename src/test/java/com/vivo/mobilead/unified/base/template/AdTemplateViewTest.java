package com.vivo.mobilead.unified.base.template;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AdTemplateViewTest {

    /** The template's sound track plays once prepared and stops when the ad is released. */
    @Test
    public void releasedAdStopsItsSoundTrack() {
        String url = "http://localhost/track.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        AdTemplateView view = new AdTemplateView(RuntimeEnvironment.getApplication());
        view.setPlayerUrl(url);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isPlayerPlaying());

        view.release();
        assertFalse(view.isPlayerPlaying());
    }
}
