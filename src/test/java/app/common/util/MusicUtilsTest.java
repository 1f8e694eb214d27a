/*
 * Checks that MusicUtils.openMusicSw reports a switch state to its callback while an activity is
 * resumed.
 */
package app.common.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicUtilsTest {

    @Test
    public void musicSwitchTogglesOnTheResumedActivity() {
        // setup() creates and resumes the activity. The two calls then report false and then true,
        // so each call toggles the value it reports.
        Robolectric.buildActivity(Activity.class).setup();
        List<Boolean> told = new ArrayList<>();
        MusicUtils.openMusicSw(told::add);
        MusicUtils.openMusicSw(told::add);
        assertEquals(Arrays.asList(false, true), told);
    }
}
