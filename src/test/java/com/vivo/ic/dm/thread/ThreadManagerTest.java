/*
 * Tests ThreadManager's named background threads. Work posted under a name runs on a thread with
 * that name, and postMessage with an id drops a still-pending message with the same id on that
 * thread. Both tests share the singleton from getInstance, and each latch wait is bounded to five
 * seconds.
 */
package com.vivo.ic.dm.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {

    /** Work posted under a name runs on that name's own background thread. */
    @Test
    public void postRunsOnNamedThread() throws Exception {
        final String[] threadName = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                threadName[0] = Thread.currentThread().getName();
                done.countDown();
            }
        }, "dm-test");

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("dm-test", threadName[0]);
    }

    /** A message replaces the one still waiting under the same id. */
    @Test
    public void laterMessageReplacesPendingOne() throws Exception {
        final List<String> ran = new CopyOnWriteArrayList<>();
        final CountDownLatch hold = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);
        ThreadManager manager = ThreadManager.getInstance();
        // A blocking task occupies the dm-replace thread, so the first message is still queued
        // when the second one is posted.
        manager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    hold.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        }, "dm-replace");
        manager.postMessage(new Runnable() {
            @Override
            public void run() {
                ran.add("first");
            }
        }, "dm-replace", 7);
        // This message uses the same name and id 7 as the first, so it replaces the first while it
        // waits.
        manager.postMessage(new Runnable() {
            @Override
            public void run() {
                ran.add("second");
                done.countDown();
            }
        }, "dm-replace", 7);
        // The blocker is released only after both posts, so the replacement happens before either
        // message can run.
        hold.countDown();

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[second]", ran.toString());
    }
}
