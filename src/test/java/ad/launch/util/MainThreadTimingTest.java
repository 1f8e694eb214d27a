/*
 * Checks that MainThreadHelper hands work to the main looper, and checks CountdownTimer's ticks,
 * pause and resume. Robolectric's main looper runs posted work only when the test idles it.
 */
package ad.launch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainThreadTimingTest {

    @Test
    public void workFromAnotherThreadRunsOnTheMainLooper() throws Exception {
        final List<Thread> ran = new ArrayList<>();
        Thread worker = new Thread(() -> MainThreadHelper.runOnMainThread(() -> ran.add(Thread.currentThread())));
        worker.start();
        worker.join();
        // Nothing has run yet: the work waits in the main queue until the looper is idled.
        assertTrue(ran.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));

        Runnable late = () -> ran.add(null);
        MainThreadHelper.postDelayed(late, 500);
        // The delayed runnable is removed before its 500 ms pass, so idling a full second adds
        // nothing.
        MainThreadHelper.removeCallback(late);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, ran.size());
    }

    @Test
    public void countdownTicksPausesAndFinishes() {
        final List<Long> ticks = new ArrayList<>();
        final boolean[] finished = {false};
        CountdownTimer.CallbackCountdownTimer timer = new CountdownTimer.CallbackCountdownTimer(3000, 1000);
        timer.setListener(new CountdownTimer.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        timer.start(3000);
        ShadowLooper.idleMainLooper();
        // Idling at once delivers the first tick, and one more second delivers the second, giving
        // two ticks and 1000 ms elapsed.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, ticks.size());
        assertEquals(1000, timer.getElapsedMillis());

        timer.pause();
        ShadowLooper.idleMainLooper(5000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, ticks.size());
        // While paused, five seconds of idling bring no tick, and the remaining time stays at 3000
        // - 1000 = 2000.
        assertEquals(2000, timer.getRemainingMillis());

        timer.resume();
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // After resume, idling through the 2000 ms left makes onFinish run.
        assertTrue(finished[0]);
        timer.cancel();
        assertFalse(ticks.isEmpty());
    }
}
