package com.vivo.mobilead.unified.base.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
public class CardJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A tap on the action bar is reported as a button click from its own hot area (tag 9). */
    @Test
    public void actionBarTapReportsButtonClick() {
        final List<AdClickInfo> clicks = new ArrayList<>();
        final List<View> views = new ArrayList<>();
        AdActionView actionView = new AdActionView(context);
        actionView.setAdInfo(new AdModel());
        actionView.setOnADWidgetClickListener(new AdClickListener() {
            @Override
            public void onAdClick(View view, AdClickInfo info) {
                views.add(view);
                clicks.add(info);
            }
        });

        actionView.performClick();

        assertEquals(1, clicks.size());
        assertSame(actionView, views.get(0));
        assertEquals(9, clicks.get(0).area);
        assertEquals(1, clicks.get(0).clickSource);
    }

    /** The retry panel's button hands its tap to the caller's listener. */
    @Test
    public void retryButtonCallsTheCallersListener() {
        final List<View> taps = new ArrayList<>();
        RetryView retryView = new RetryView(context);
        retryView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taps.add(v);
            }
        });

        View button = retryView.getChildAt(2);
        button.performClick();

        assertEquals(List.of(button), taps);
    }

    /** The info card shows a web ad's title with its description (an app ad's is hidden); an icon tap is marked as one. */
    @Test
    public void infoCardShowsTheAdAndReportsIconTaps() {
        final List<AdClickInfo> clicks = new ArrayList<>();
        AdModel ad = new AdModel();
        ad.setAdType(1);
        ad.setTitle("Weather");
        AdCardView card = new AdCardView(context);
        card.setOnADWidgetClickListener(new AdClickListener() {
            @Override
            public void onAdClick(View view, AdClickInfo info) {
                clicks.add(info);
            }
        });
        card.bindHorizontalAd(ad);

        LinearLayout row = (LinearLayout) card.getChildAt(0);
        LinearLayout texts = (LinearLayout) row.getChildAt(1);
        assertEquals("Weather", ((TextView) texts.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, texts.getChildAt(1).getVisibility());
        row.getChildAt(0).performClick();
        assertEquals(1, clicks.size());
        assertTrue(clicks.get(0).iconClicked);

        AdModel appAd = new AdModel();
        appAd.setAdType(2);
        AdCardView appCard = new AdCardView(context);
        appCard.bindHorizontalAd(appAd);
        LinearLayout appTexts = (LinearLayout) ((LinearLayout) appCard.getChildAt(0)).getChildAt(1);
        assertEquals(View.GONE, appTexts.getChildAt(1).getVisibility());
    }

    /** A compliance strip given an ad it may not show (no app detail) hides itself. */
    @Test
    public void complianceStripHidesForAnAdWithoutAppDetail() {
        AdModel ad = new AdModel();
        ad.setAdType(2);
        HorizontalAdInfoView strip = new HorizontalAdInfoView(context);
        strip.bind(ad, false, "tag");
        assertEquals(View.GONE, strip.getVisibility());
    }
}
