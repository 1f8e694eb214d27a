/*
 * Checks the ResourceCache singleton, which each test initialises with the application. An image
 * saved from a stream must then be found by its URL, read back byte for byte and report a size of
 * 5. An empty URL passed to loadImageAsyncOrFail must call the listener exactly once. The test
 * sleeps and pumps the main looper in turns, so callbacks posted from background work get to run.
 */
package com.vivo.mobilead.cache2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.vivo.mobilead.unified.base.bridge.AdCardListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {

    @Test
    public void savedImageIsFoundAndReadBack() {
        ResourceCache cache = ResourceCache.getInstance();
        cache.init(RuntimeEnvironment.getApplication());
        String url = "https://cdn.test/ad/1.png";
        byte[] body = {1, 2, 3, 4, 5};

        // The URL has not been saved yet, so it must not be reported as present.
        assertFalse(cache.hasImage(url));
        assertTrue(cache.saveImage(url, new ByteArrayInputStream(body)));
        assertTrue(cache.hasImage(url));
        assertArrayEquals(body, cache.readBytes(url));
        // The entry's size is the 5 bytes that were written.
        assertEquals(body.length, cache.getEntrySize(url));
    }

    @Test
    public void anEmptyUrlFailsTheListenerOnce() throws Exception {
        ResourceCache cache = ResourceCache.getInstance();
        cache.init(RuntimeEnvironment.getApplication());
        final AtomicInteger calls = new AtomicInteger();
        cache.loadImageAsyncOrFail("", 1, new AdCardListener() {
            @Override
            public void onImageLoaded(String url, Bitmap bitmap) {
                calls.incrementAndGet();
            }
        });
        // Each sleep gives background work time to post, and each idle runs what reached the main
        // looper; 20 rounds of about 25 ms also leave room for a second call to show up.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one call: none means no failure was reported, and two would mean it was reported
        // twice.
        assertEquals(1, calls.get());
    }
}
