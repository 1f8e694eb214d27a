package com.vivo.mobilead.util.loader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.image.loader.ImageLoaderCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ImageLoader2Test {

    @Test
    public void anImageWithoutUrlFailsOnTheDispatcher() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<GalbeTecError> failure = new AtomicReference<>();
        ImageLoader2.getInstance().loadImageWithCallback("", new ImageLoaderCallbacks.LoadCallback() {
            public void onImageLoaded(String url, Bitmap bitmap) { }
            public void onFileLoaded(String url, byte[] data, File file) { }
            public void onLoadFailed(GalbeTecError error) {
                failure.set(error);
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotNull(failure.get());
    }
}
