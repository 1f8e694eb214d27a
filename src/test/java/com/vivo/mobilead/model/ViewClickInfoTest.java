/*
 * Checks that ViewClickInfo records a tap from the down and up MotionEvents it is given. A down at
 * (10, 20) at time 0 and an up at (13, 24) at time 150 give downX 10, upY 24 and a distance of 5.
 * The tap then counts as finished, yet it is not valid.
 */
package com.vivo.mobilead.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewClickInfoTest {

    @Test
    public void aTapIsRecordedButOnlyATouchDispatchMakesItValid() {
        ViewClickInfo info = new ViewClickInfo();
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state.
        info.recordTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        info.recordTouch(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, 13f, 24f, 0));

        assertEquals(10f, info.getDownX(), 0f);
        assertEquals(24f, info.getUpY(), 0f);
        // The finger moved 3 in x and 4 in y, and √(3² + 4²) = 5.
        assertEquals(5.0, info.getDistance(), 1e-9);
        assertTrue(info.isFinished());
        // recorded straight from the test, not from a view's touch handling
        assertFalse(info.isValid());
    }
}
