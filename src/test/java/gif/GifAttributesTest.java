/*
 * Tests for GifAttributes that use a subclass recording each apply call instead of touching a
 * view. The tests show when each attribute key takes effect: "93" at once, "91" only at
 * flushPending and only once, "94" as a field, "96" only when it is not the identity crop. An
 * unknown key returns false.
 */
package gif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.ui.render.value.ValueReader;

@RunWith(RobolectricTestRunner.class)
public class GifAttributesTest {

    /**
     * Records apply calls. Object and int values are appended, so repeated or missing calls show
     * up as counts. The crop field keeps only the last array and stays null if applyFloatArray is
     * never called.
     */
    static class Recorder extends GifAttributes {
        final List<Object> objects = new ArrayList<>();
        final List<Integer> ints = new ArrayList<>();
        float[] crop;

        @Override
        public void applyObjectValue(Object o) {
            objects.add(o);
        }

        @Override
        public void applyIntValue(int t) {
            ints.add(t);
        }

        @Override
        public void applyFloatArray(float[] v) {
            crop = v;
        }
    }

    @Test
    public void scaleAppliesAtOnceAndObjectWaitsForFlush() {
        Recorder gif = new Recorder();
        // Key "93" goes to applyIntValue at once and is kept for getIntValue.
        assertTrue(gif.handleAttribute("93", new ValueReader(3)));
        assertEquals(List.of(3), gif.ints);
        assertEquals(3, gif.getIntValue());

        Object source = "anim.gif";
        assertTrue(gif.handleAttribute("91", new ValueReader(source)));
        // Key "91" is held back: nothing is applied until flushPending.
        assertTrue(gif.objects.isEmpty());
        gif.flushPending();
        assertEquals(1, gif.objects.size());
        assertSame(source, gif.objects.get(0));
        // A second flush applies nothing again, so the pending value is cleared by the first
        // flush.
        gif.flushPending();
        assertEquals(1, gif.objects.size());

        assertTrue(gif.handleAttribute("94", new ValueReader(2)));
        // Key "94" lands in the loopCount field.
        assertEquals(2, gif.loopCount);
        // An unknown key is reported as not handled.
        assertFalse(gif.handleAttribute("99", new ValueReader(1)));
    }

    @Test
    public void cropAppliesOnlyWhenNotIdentity() throws Exception {
        Recorder gif = new Recorder();
        // [0,0,1,1] is the whole image, so no crop is applied.
        gif.handleAttribute("96", new ValueReader(new JSONArray("[0,0,1,1]")));
        assertNull(gif.crop);
        // An empty array is skipped as well.
        gif.handleAttribute("96", new ValueReader(new JSONArray("[]")));
        assertNull(gif.crop);
        gif.handleAttribute("96", new ValueReader(new JSONArray("[0.1,0.2,0.8,0.9]")));
        // Any other rectangle is passed on as floats with the same values, checked with zero
        // tolerance.
        assertArrayEquals(new float[]{0.1f, 0.2f, 0.8f, 0.9f}, gif.crop, 0f);
    }
}
