package com.vivo.mobilead.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginUpdateTaskTest {

    @Test
    public void withoutNetworkTheListenerHearsTheFailureCode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(), new VAdConfig("media"), null);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        final List<Integer> codes = new ArrayList<>();
        new PluginUpdateTask(1, 2, new PluginInterface.OnPluginUpdateListener() {
            public void onSuccess(String data) {
                codes.add(0);
            }

            public void onFailure(String detail, int code) {
                codes.add(code);
            }
        }).call();
        assertEquals(List.of(40216), codes);
    }
}
