/*
 * Checks PreferenceUtils against the Robolectric application's preferences, where put and get
 * choose the stored type from the value or default passed in.
 */
package app.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void putIsStoredAndReadBackByType() {
        PreferenceUtils.put(context, "s", "v");
        PreferenceUtils.put(context, "i", 7);
        PreferenceUtils.put(context, "b", true);
        PreferenceUtils.put(context, "l", 9L);
        assertEquals("v", PreferenceUtils.get(context, "s", ""));
        // get returns the value of the default's type: an int default reads the int, and a long
        // default reads the long.
        assertEquals(7, PreferenceUtils.get(context, "i", 0));
        assertEquals(true, PreferenceUtils.get(context, "b", false));
        assertEquals(9L, PreferenceUtils.get(context, "l", 0L));
        // A default of no stored type reads nothing.
        assertNull(PreferenceUtils.get(context, "s", new Object()));
    }

    @Test
    public void removeAndClearAreStored() {
        PreferenceUtils.put(context, "a", "1");
        PreferenceUtils.put(context, "b", "2");
        // remove drops only the named key, so "b" survives.
        PreferenceUtils.remove(context, "a");
        assertFalse(PreferenceUtils.contains(context, "a"));
        assertTrue(PreferenceUtils.contains(context, "b"));
        // clear empties the whole store, so getAll returns an empty map.
        PreferenceUtils.clear(context);
        assertTrue(PreferenceUtils.getAll(context).isEmpty());
    }
}
