package com.vivo.mobilead.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void tracksTheTopActivityAndTellsListenersWhenTheAppGoesToTheBackground() {
        final List<String> events = new ArrayList<>();
        ActivityTracker tracker = ActivityTracker.getInstance();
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
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            assertSame(controller.get(), tracker.getCurrentActivity());
            assertEquals("Activity", tracker.getTopActivityName());
            assertTrue(tracker.isTopActivity(controller.get()));

            controller.pause().stop();
            assertTrue(tracker.isPausedState());
            assertEquals(List.of("created", "started", "resumed", "paused", "stopped", "background"), events);

            controller.destroy();
            assertEquals("", tracker.getTopActivityName());
        } finally {
            tracker.removeListener(listener);
        }
    }
}
