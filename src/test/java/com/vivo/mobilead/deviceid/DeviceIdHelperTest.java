/*
 * Checks that DeviceIdHelper keeps no strong reference to the context it is handed. The test drops
 * its only strong reference to a ContextWrapper and asks for garbage collection up to 10 times. It
 * then expects the weak reference to be cleared.
 */
package com.vivo.mobilead.deviceid;

import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {
    /** The singleton keeps the application context, so a screen's context handed in can be freed. */
    @Test
    public void keepsApplicationContextNotTheCallers() throws Exception {
        // A wrapper, not the application itself, so the object can be freed only if the helper
        // kept something else.
        Context screen = new ContextWrapper(RuntimeEnvironment.getApplication());
        DeviceIdHelper.getInstance().setContext(screen);
        WeakReference<Context> ref = new WeakReference<>(screen);
        screen = null;
        // System.gc is only a request, so it is repeated, and the loop stops early once the
        // reference clears.
        for (int i = 0; i < 10 && ref.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(ref.get());
    }
}
