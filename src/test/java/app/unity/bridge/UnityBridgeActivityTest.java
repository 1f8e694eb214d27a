package app.unity.bridge;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeActivityTest {

    @Test
    public void startReachesResumedUnityBridgeActivity() throws Exception {
        ActivityController<? extends Activity> controller = LauncherHost.launch();
        assertSame(UnityBridgeActivity.class, controller.get().getClass());
        assertTrue(controller.get().isResumed());
        assertTrue(((UnityBridgeActivity) controller.get()).payList.isEmpty());
    }
}
