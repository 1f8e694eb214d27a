/*
 * Tests the bid price and win notice of the abstract native response through a minimal subclass,
 * then the limits that the compliance button painter puts on colours and text size. Errors reach
 * the test through the listener's onNoAD, which collects them in a list.
 */
package com.vivo.ad.nativeview;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.nativead.NativeAdButton;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.mobilead.util.DensityUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeResponseTest {

    /**
     * This empty subclass exists only so the abstract base can be constructed with an ad and a
     * listener.
     */
    private static class Response extends AbstractNativeResponse {
        Response(AdModel ad, NativeAdListener listener) {
            super(ad, listener);
        }
    }

    /** The bid price, and a win notice whose price is out of range is refused once. */
    @Test
    public void priceAndWinNotice() throws Exception {
        final List<AdError> errors = new ArrayList<>();
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onNoAD(AdError error) {
                errors.add(error);
            }
        };
        // The price is an error code when nothing can be priced: -2001 with no ad, and -2002 for
        // an ad that has no bidding data.
        assertEquals(-2001, new Response(null, listener).getPrice());
        assertEquals(-2002, new Response(new AdModel(new JSONObject()), listener).getPrice());

        // The parser's JSON keys are hidden and come out empty: one "" entry fills every number,
        // here a bidding ad (type 2) whose price is 2.
        Response bidding = new Response(new AdModel(new JSONObject().put("", 2)), listener);
        assertEquals(2, bidding.getPrice());
        // A win price of 5 against an ad priced 2 is refused and reported as error 402136 through
        // onNoAD.
        bidding.sendWinNotification(5);
        assertEquals(1, errors.size());
        assertEquals(402136, errors.get(0).getErrorCode());
        bidding.sendWinNotification(5);
        assertEquals("the notice goes out once", 1, errors.size());
    }

    /** The button keeps its colours readable and its text size within bounds. */
    @Test
    public void complianceButtonRejectsUnreadableColours() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ComplianceButtonPainter painter = new ComplianceButtonPainter(new NativeAdButton(context), context);
        // The text colour is set first so that the background checks have a colour to compare
        // against.
        painter.setTextColorRaw(Color.WHITE);
        // Alpha 10 is below the floor, so the painter keeps the blue but raises its alpha to 77.
        painter.setBackgroundColor(Color.argb(10, 0, 0, 255));
        assertEquals("alpha is raised to 77", Color.argb(77, 0, 0, 255), painter.getBgColor());

        // Near-white 250,250,250 is refused against white text, so the previous background stays.
        painter.setBackgroundColor(Color.rgb(250, 250, 250));
        assertEquals("too close to the text colour", Color.argb(77, 0, 0, 255), painter.getBgColor());

        // Text size is clamped: 10000 falls to the 46.67 dp ceiling and 1 rises to the 6.67 dp
        // floor, both converted to pixels.
        painter.setTextSizeRaw(10000f);
        assertEquals(DensityUtils.dip2px(context, 46.67f), painter.getTextSize(), 0f);
        painter.setTextSizeRaw(1f);
        assertEquals(DensityUtils.dip2px(context, 6.67f), painter.getTextSize(), 0f);
    }
}
