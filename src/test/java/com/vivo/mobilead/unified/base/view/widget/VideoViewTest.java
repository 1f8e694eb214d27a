package com.vivo.mobilead.unified.base.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    /** The template video loops when built looping, and a mute asked for before or during playback silences it. */
    @Test
    public void loopAndMuteReachThePlayer() {
        VideoView node = new VideoView.Builder().setLoop(true)
                .build(new VafContext(RuntimeEnvironment.getApplication()), new ViewCache());
        node.setMute(true);
        MediaPlayer player = new MediaPlayer();
        shadowOf((android.widget.VideoView) node.getNativeView()).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);

        node.setMute(false);
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
    }
}
