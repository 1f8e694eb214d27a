/*
 * Checks that a DialogInterface.OnDismissListener wrapped in DismissListenerRef still receives a
 * real Dialog's dismiss. The dialog is shown and dismissed. The main looper is then run, because
 * Dialog hands its dismiss notification to the listener through a message posted to a handler.
 */
package com.vivo.mobilead.listener;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DismissListenerRefTest {

    @Test
    public void aDismissedDialogReachesTheWrappedListener() {
        final AtomicInteger dismissed = new AtomicInteger();
        DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissed.incrementAndGet();
            }
        };
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
        // The wrapper, not the listener itself, is what the dialog holds.
        dialog.setOnDismissListener(new DismissListenerRef<>(listener));
        dialog.show();
        dialog.dismiss();
        // Without this idle the posted dismiss message would still be queued and the count would
        // be 0.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly one dismiss reaches the wrapped listener.
        assertEquals(1, dismissed.get());
    }
}
