/*
 * Registers ActivityTracker or ActivityStateTracker on the Robolectric application, drives an
 * activity through its lifecycle, then reads the shared singleton state. AppStateManager's
 * listeners are pruned when the app moves to the foreground and to the background.
 * ActivityStateTracker keeps per-task state values and the hash of the last stopped activity.
 */
package ad.launch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The project holds no Java start of the launch SDK that registers ActivityTracker and
 * ActivityStateTracker; each test's own registration stands for that start.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTrackingTest {

    /**
     * A task whose expired and finished flags the test sets directly, to see which tasks the
     * manager drops.
     */
    static class FlagTask implements AppStateManager.Task {
        boolean expired;
        boolean finished;

        @Override
        public boolean isExpired() {
            return expired;
        }

        @Override
        public boolean isFinished() {
            return finished;
        }
    }

    @Test
    public void foregroundAndBackgroundDropDoneTasks() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new ActivityTracker()); // stands for the SDK's start, not held
        AppStateManager manager = AppStateManager.getInstance();
        FlagTask expired = new FlagTask();
        expired.expired = true;
        FlagTask finished = new FlagTask();
        finished.finished = true;
        FlagTask live = new FlagTask();
        manager.addListener(expired);
        manager.addListener(finished);
        manager.addListener(live);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // After setup the app is in the foreground, and the manager holds the activity as the
        // current one.
        assertTrue(manager.isForeground());
        assertEquals(controller.get(), manager.currentActivity);
        // Moving to the foreground drops the expired task but keeps the finished one.
        assertFalse(manager.listeners.contains(expired));
        assertTrue(manager.listeners.contains(finished));

        controller.pause().stop();
        assertFalse(manager.isForeground());
        // Moving to the background then drops the finished task, while the live task stays until
        // it is removed by hand.
        assertFalse(manager.listeners.contains(finished));
        assertTrue(manager.listeners.contains(live));
        manager.removeListener(live);
        // An empty list shows the other two tasks were already dropped by the lifecycle changes.
        assertTrue(manager.listeners.isEmpty());
    }

    @Test
    public void lastStateIsKeptPerTask() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStateTracker tracker = ActivityStateTracker.getInstance();
        app.registerActivityLifecycleCallbacks(tracker); // stands for the SDK's start, not held

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // After setup the activity's last recorded state is 3; after pause and stop, its entry in
        // the task map is 5.
        assertEquals(Integer.valueOf(3), tracker.getLastEntry(first.get()).getValue());
        first.pause().stop();
        assertEquals(Integer.valueOf(5), tracker.getTaskMap(first.get()).get(first.get().hashCode()));

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
        // Once the second activity is created, getLastStoppedActivityHash returns that activity's
        // hash.
        assertEquals(second.get().hashCode(), tracker.getLastStoppedActivityHash());
        first.destroy();
        // Destroying an activity removes its hash from the task map. Once the second activity is
        // destroyed too, the last-stopped hash goes back to 0.
        assertFalse(tracker.getTaskMap(first.get()).containsKey(first.get().hashCode()));
        second.destroy();
        assertEquals(0, tracker.getLastStoppedActivityHash());
    }
}
