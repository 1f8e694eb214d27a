/*
 * Checks that PrivicyHelper's check() calls the confirm listener when preferences already record
 * agreement for the running app version. The test stores the two preference values under key
 * strings read by reflection from the helper's private static fields, then runs check() and
 * asserts that the listener fired.
 */
package com.galdavik.views;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.util.DeviceUtils;
import app.common.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class PrivicyHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Terms agreed for this version, as the dialog's confirm stores them, let the next launch go on without the dialog. */
    @Test
    public void agreedTermsSkipTheDialog() throws Exception {
        PreferenceUtils.put(context, key("SP_VERSION_CODE"), DeviceUtils.getAppVersionCode(context));
        PreferenceUtils.put(context, key("SP_PRIVACY"), true);
        // A one-element array lets the anonymous listener record the call, because a captured
        // local variable must be effectively final.
        final boolean[] confirmed = new boolean[1];

        new PrivicyHelper(context).setConfirmClickListener(new PrivicyHelper.OnSweetClickListener() {
            @Override
            public void onClick() {
                confirmed[0] = true;
            }
        }).check();

        assertTrue(confirmed[0]);
    }

    /**
     * Reads a private static String field by name; get(null) works only because the field is
     * static, and a wrong name throws NoSuchFieldException, which fails the test.
     */
    private static String key(String name) throws Exception {
        Field field = PrivicyHelper.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }
}
