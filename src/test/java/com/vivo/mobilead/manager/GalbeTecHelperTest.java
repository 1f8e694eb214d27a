/*
 * Checks that the SDK's application setup, run while no network is active, registers a
 * NetworkReportReceiver. The test makes the connectivity shadow report no active network and
 * unregisters ReportManager's receiver first. It then runs applicationInit and scans the receivers
 * Robolectric recorded for the application.
 */
package com.vivo.mobilead.manager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.receiver.NetworkReportReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class GalbeTecHelperTest {

    /** Started offline, the SDK registers the receiver that flushes the cached reports once the network is back. */
    @Test
    public void startOfflineRegistersTheReportFlush() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network is how ConnectivityManager reports being offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Unregistering first means a receiver found below comes from the applicationInit call
        // that follows.
        ReportManager.getInstance().unregisterNetworkReceiver();

        GalbeTecHelper.from().applicationInit(app, new VAdConfig("media"), null);

        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // |= keeps the flag true once any registered receiver matches.
            registered |= wrapper.getBroadcastReceiver() instanceof NetworkReportReceiver;
        }
        assertTrue(registered);
    }
}
