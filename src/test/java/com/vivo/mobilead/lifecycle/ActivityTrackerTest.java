/*
 * Checks that ActivityTracker follows the activity stack through lifecycle callbacks. The first
 * test registers the tracker on the application and records each listener callback while one
 * activity is set up, paused, stopped and destroyed. The second test takes the tracker's private
 * callbacks and registers them on this test's application. It then stacks two Activity instances
 * around an OtherActivity and destroys the top one. Both tests undo their registration in finally,
 * because the tracker is a singleton that outlives each test.
 */
package com.vivo.mobilead.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void tracksTheTopActivityAndTellsListenersWhenTheAppGoesToTheBackground() {
        final List<String> events = new ArrayList<>();
        ActivityTracker tracker = ActivityTracker.getInstance();
        // Registers the tracker's callbacks on this application; the test's own listener is added
        // next, so it hears every event that follows.
        tracker.register(RuntimeEnvironment.getApplication());
        ActivityLifecycleListener listener = new ActivityLifecycleListener() {
            public void onActivityCreated(Activity a, Bundle b) { events.add("created"); }
            public void onActivityStarted(Activity a) { events.add("started"); }
            public void onActivityResumed(Activity a) { events.add("resumed"); }
            public void onActivityPaused(Activity a) { events.add("paused"); }
            public void onActivityStopped(Activity a) { events.add("stopped"); }
            public void onActivityDestroyed(Activity a) { events.add("destroyed"); }
            public void onAppBackground() { events.add("background"); }
        };
        tracker.addListener(listener);
        try {
            // setup() runs create, start and resume, so the listener receives those three events
            // in that order.
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            assertSame(controller.get(), tracker.getCurrentActivity());
            // The tracker names the top activity by its bare class name, "Activity", without the
            // package.
            assertEquals("Activity", tracker.getTopActivityName());
            assertTrue(tracker.isTopActivity(controller.get()));

            controller.pause().stop();
            assertTrue(tracker.isPausedState());
            // "background" comes only after "stopped": once the last visible activity stops, the
            // tracker reports the app as backgrounded.
            assertEquals(List.of("created", "started", "resumed", "paused", "stopped", "background"), events);

            controller.destroy();
            // With the only activity destroyed, the stack is empty and the name is "".
            assertEquals("", tracker.getTopActivityName());
        } finally {
            // Removed in finally so the singleton keeps no listener that holds this test's list.
            tracker.removeListener(listener);
        }
    }

    /**
     * A second class gives an entry with a different name between two entries both named
     * "Activity".
     */
    public static class OtherActivity extends Activity {
    }

    @Test
    public void aSecondInstanceOfAnActivityOnTopIsTheTopAndOneDestroyLeavesTheOther() throws Exception {
        ActivityTracker tracker = ActivityTracker.getInstance();
        // register() takes the first application only; this test's application gets the same callbacks
        Field field = ActivityTracker.class.getDeclaredField("lifecycleCallbacks");
        field.setAccessible(true);
        // The same callback object the tracker uses, so events from this application update the
        // tracker's own state.
        Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks) field.get(tracker);
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(callbacks);
        try {
            ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
            ActivityController<OtherActivity> other = Robolectric.buildActivity(OtherActivity.class).setup();
            ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
            // The last activity set up is on top, even though an earlier one has the same class.
            assertTrue(tracker.isTopActivity(second.get()));

            second.pause();
            // Pausing the top activity alone is enough to put the tracker in the paused state.
            assertTrue(tracker.isPausedState());

            second.stop().destroy();
            // Destroying the second Activity removes only its own entry, so the first Activity's
            // entry is kept, and the stack reads bottom to top.
            assertEquals(List.of("Activity", "OtherActivity"), tracker.getActivityStack());

            other.pause().stop().destroy();
            first.pause().stop().destroy();
            // Once all three are destroyed, the stack is empty again.
            assertEquals("", tracker.getTopActivityName());
        } finally {
            app.unregisterActivityLifecycleCallbacks(callbacks);
            // Clears the list the tracker returns, so no entries from this test reach the next
            // one.
            tracker.getActivityStack().clear();
        }
    }
}
