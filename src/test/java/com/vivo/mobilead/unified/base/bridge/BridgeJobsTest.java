/*
 * Checks two bridge classes that pass events on to publisher listeners. SafeMediaListener must
 * forward each video event in order, and an exception thrown by the publisher's listener must not
 * leave the relay. WebAdJsBridge, built over an AdInfo, must pass a page click to JsBridgeListener
 * with its area and a click info. It must also pass load-finished and close on.
 */
package com.vivo.mobilead.unified.base.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.template.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeJobsTest {

    /** The relay forwards every video event, and a publisher listener that throws does not reach the player. */
    @Test
    public void safeMediaListenerForwardsEventsAndSwallowsPublisherFailures() {
        final List<String> events = new ArrayList<>();
        SafeMediaListener relay = new SafeMediaListener();
        relay.setListener(new MediaListener() {
            public void onVideoCached() { events.add("cached"); }
            public void onVideoCompletion() { events.add("completion"); }
            // The relay must catch this; if it escaped, the test would stop at the onVideoError
            // call below.
            public void onVideoError(VivoAdError error) { events.add("error"); throw new IllegalStateException("publisher bug"); }
            // A NullPointerException is caught the same way as the IllegalStateException above.
            public void onVideoPause() { events.add("pause"); throw new NullPointerException(); }
            public void onVideoPlay() { events.add("play"); }
            public void onVideoStart() { events.add("start"); }
        });

        relay.onVideoCached();
        relay.onVideoStart();
        relay.onVideoPlay();
        relay.onVideoPause();
        relay.onVideoError(new VivoAdError(1, "x"));
        relay.onVideoCompletion();

        // "error" and "completion" after the throwing calls show the relay kept working once the
        // listener threw.
        assertEquals(List.of("cached", "start", "play", "pause", "error", "completion"), events);
    }

    /** A click on the web ad page reaches the listener with its area; load-finished and close are relayed. */
    @Test
    public void webAdJsBridgeRelaysPageCalls() {
        final List<Object> calls = new ArrayList<>();
        AdInfo adInfo = new AdInfo(RuntimeEnvironment.getApplication());
        WebAdJsBridge bridge = new WebAdJsBridge(RuntimeEnvironment.getApplication(), adInfo, new JsBridgeListener() {
            // Each click adds two entries, so three calls give four entries in total.
            public void onClick(int clickArea, AdClickInfo info) { calls.add(clickArea); calls.add(info); }
            public void onLoadFinish() { calls.add("loaded"); }
            public void onClose() { calls.add("closed"); }
        });

        // Called directly, the way a page script would call it, with click area 3.
        bridge.commonClick(3);
        bridge.onLoadFinish();
        bridge.onClose();

        assertEquals(4, calls.size());
        assertEquals(3, calls.get(0));
        // The bridge supplies a non-null AdClickInfo; its fields are not checked.
        assertNotNull(calls.get(1));
        assertEquals("loaded", calls.get(2));
        assertEquals("closed", calls.get(3));
    }
}
