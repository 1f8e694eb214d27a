/*
 * Checks that a minimum request interval written through one AdConfigPreference instance is read
 * back by a second, freshly made instance, as it would be after an app restart. The SDK's
 * application setup runs before any preference is made. The interval is set to 3600 s, the
 * simulated clock moves a day on, and the second instance's private last-request time is forced to
 * 1000 s before the simulated now.
 */
package com.vivo.mobilead.anticheat;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.SystemClock;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdConfigPreferenceTest {

    /** A new preference object, as each start of the app makes one. */
    private static AdConfigPreference startedPreference() throws Exception {
        // The constructor is private, so reflection opens it; each call yields a separate object,
        // and the second does not see the first one's instance fields.
        Constructor<AdConfigPreference> constructor = AdConfigPreference.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @Test
    public void theStoredMinimumIntervalStillHoldsAfterARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().applicationInit(app, new VAdConfig("media"), null);
        startedPreference().setMinIntervalSeconds(3600);

        AdConfigPreference after = startedPreference();
        // Moves Robolectric's simulated clock a day past the write, so the last-request time set
        // below is far from the moment the interval was stored.
        SystemClock.sleep(TimeUnit.DAYS.toMillis(1));
        // the last request was 1000 s ago
        Field lastRequestTime = AdConfigPreference.class.getDeclaredField("lastRequestTime");
        lastRequestTime.setAccessible(true);
        // ShadowSystem reads the same simulated clock that SystemClock.sleep advanced.
        lastRequestTime.setLong(after, ShadowSystem.currentTimeMillis() - TimeUnit.SECONDS.toMillis(1000));

        // 1000 s since the last request is less than the stored 3600 s interval, so the instance
        // is expected not to count as expired.
        assertFalse(after.isExpired());
    }
}
