/*
 * Checks that BackgroundTasks.postDelayedWithPriority, when called from inside a task running on
 * the background thread, waits for its delay instead of running at once. Latches carry results
 * across threads, and advancing Robolectric's clock by the delay releases the task.
 */
package com.vivo.ic.dm.thread;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTasksTest {

    /** A delayed task posted from the background thread waits for its delay instead of running inside the poster. */
    @Test
    public void delayedPostFromBackgroundThreadRunsLater() throws Exception {
        final boolean[] ranInline = new boolean[1];
        final CountDownLatch posted = new CountDownLatch(1);
        final CountDownLatch ran = new CountDownLatch(1);
        BackgroundTasks.post(new Runnable() {
            @Override
            public void run() {
                BackgroundTasks.postDelayedWithPriority(new Runnable() {
                    @Override
                    public void run() {
                        ran.countDown();
                    }
                }, 1000, Thread.NORM_PRIORITY);
                // Reading the latch right after the post shows whether the delayed task ran inline
                // within the call.
                ranInline[0] = ran.getCount() == 0;
                posted.countDown();
            }
        });

        // The outer task must finish before the clock moves, so the delay is measured from a known
        // point.
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        assertFalse(ranInline[0]);
        // Advancing the shadow clock by exactly the 1000 ms delay lets the queued task run.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
