package com.vivo.mobilead.unified.base.clickview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickViewJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<View> clickedViews = new ArrayList<>();
    private final List<AdClickInfo> clicks = new ArrayList<>();
    private final AdClickListener listener = new AdClickListener() {
        @Override
        public void onAdClick(View view, AdClickInfo info) {
            clickedViews.add(view);
            clicks.add(info);
        }
    };

    /** Presses and releases on the view, attached to an activity so that the release can perform the click. */
    private static void touch(View view, float downY, float upY) {
        if (view.getParent() == null) {
            Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        }
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, downY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, upY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on an icon frame reports the frame and the hot area its tag marks. */
    @Test
    public void iconFrameTapReportsItsArea() {
        AdClickFrame frame = new AdClickFrame(context, 8);
        frame.setTag(5);
        frame.setOnADWidgetClickListener(listener);

        touch(frame, 10, 10);

        assertEquals(1, clicks.size());
        assertSame(frame, clickedViews.get(0));
        assertEquals(5, clicks.get(0).area);
    }

    /** The swipe-aware view reports a tap but swallows a release that ends a swipe. */
    @Test
    public void touchClickViewSwallowsSwipes() {
        AdTouchClickView view = new AdTouchClickView(context);
        view.setOnADWidgetClickListener(listener);

        touch(view, 10, 400);
        assertTrue(clicks.isEmpty());

        touch(view, 10, 11);
        assertEquals(1, clicks.size());
        assertSame(view, clickedViews.get(0));
    }

    /** A redirect button reports its tap only to a listener, as a button click. */
    @Test
    public void redirectButtonReportsToItsListener() {
        AdRedirectClickView button = new AdRedirectClickView(context);
        button.performClick();
        assertTrue(clicks.isEmpty());

        button.setOnAWClickListener(listener);
        button.performClick();
        assertEquals(1, clicks.size());
        assertSame(button, clickedViews.get(0));
    }

    /** A download state handed to a registered button shows at once, and a reset brings back the ad's own text. */
    @Test
    public void installTextShowsOnTheButton() {
        AdTitleTextView button = new AdTitleTextView(context);
        button.setInstallText("Install");
        assertEquals("Install", button.getText().toString());

        button.reset();
        assertEquals("", button.getText().toString());
    }
}
