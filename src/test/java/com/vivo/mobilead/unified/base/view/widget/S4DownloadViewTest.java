package com.vivo.mobilead.unified.base.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class S4DownloadViewTest {

    /** Off a vivo phone the download bubble is hidden; a tap on the badge is reported to the listener. */
    @Test
    public void badgeHidesBubbleOffVivoAndReportsTaps() {
        Context context = RuntimeEnvironment.getApplication();
        final List<View> taps = new ArrayList<>();
        S4DownloadView badge = new S4DownloadView(context);
        badge.setDownloadListener(new AdClickListener() {
            @Override
            public void onAdClick(View view, AdClickInfo info) {
                taps.add(view);
            }
        });

        badge.bindAdInfo(new AdModel(), context);
        badge.performClick();

        assertEquals(View.GONE, badge.getChildAt(1).getVisibility());
        assertEquals(1, taps.size());
        assertSame(badge, taps.get(0));
    }
}
