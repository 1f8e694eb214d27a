/*
 * Checks ThreadManager's thread keys. A runnable posted with key 4 must run on a worker whose
 * getCurrentThreadKey reports 4. A plain thread that the manager never started must report -1. The
 * first test waits on a latch and stores the key in an AtomicInteger, so the value crosses from
 * the worker thread to the test thread.
 */
package com.vivo.mobilead.antifraud.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {

    @Test
    public void aTaskRunsOnTheWorkerThreadOfItsKey() throws Exception {
        final ThreadManager manager = ThreadManager.getInstance();
        final CountDownLatch done = new CountDownLatch(1);
        // Starts at -1, the answer an unkeyed thread gives, so that value can never pass the check
        // for 4.
        final AtomicInteger ranOn = new AtomicInteger(-1);
        manager.postTask(new Runnable() {
            @Override
            public void run() {
                ranOn.set(manager.getCurrentThreadKey());
                done.countDown();
            }
        }, 4);
        // await returns false after 5 s if the task never ran, so a lost task fails here rather
        // than hanging the test.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(4, ranOn.get());
    }

    /** A thread that the manager did not start has no key, and asking gives -1 rather than a crash. */
    @Test
    public void anOutsideThreadHasNoKey() throws Exception {
        final AtomicInteger key = new AtomicInteger();
        Thread outside = new Thread(new Runnable() {
            @Override
            public void run() {
                key.set(ThreadManager.getInstance().getCurrentThreadKey());
            }
        });
        outside.start();
        // join orders the worker's write before the read below, so the assertion sees the key the
        // thread stored.
        outside.join();
        assertEquals(-1, key.get());
    }
}
