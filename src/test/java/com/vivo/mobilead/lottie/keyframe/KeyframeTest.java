/*
 * Checks how Keyframe turns frames into progress within a LottieComposition. Frames 25 to 75 of a
 * composition spanning frames 0 to 100 become progress 0.25 to 0.75, that is (frame − 0) / 100.
 * Progress 0.5 lies inside the range, while 0.75, the end, does not, so the end is exclusive. A
 * keyframe with no end frame runs to progress 1.
 */
package com.vivo.mobilead.lottie.keyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.lottie.LottieComposition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {

    @Test
    public void progressRangeFollowsTheFramesWithinTheComposition() {
        LottieComposition composition = new LottieComposition(0f, 100f);
        Keyframe<Float> keyframe = new Keyframe<>(composition, 0f, 1f, null, 25f, 75f);
        assertEquals(0.25f, keyframe.getStartProgress(), 1e-6f);
        assertEquals(0.75f, keyframe.getEndProgress(), 1e-6f);
        assertTrue(keyframe.isInRange(0.5f));
        // The end progress itself is outside the range.
        assertFalse(keyframe.isInRange(0.75f));

        Keyframe<Float> open = new Keyframe<>(composition, 0f, 1f, null, 50f, null);
        // A null end frame makes the keyframe last to the end of the composition.
        assertEquals(1f, open.getEndProgress(), 0f);
    }
}
