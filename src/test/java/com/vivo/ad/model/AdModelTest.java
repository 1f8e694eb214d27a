/*
 * Pins down the defaults, classification rules and geometry checks of the ad model types. An empty
 * JSON object produces the defaults, and setters drive each remaining case. The policy and size
 * tests build their JSON keys with the same codec calls used elsewhere, so no key text is written
 * out here.
 */
package com.vivo.ad.model;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdModelTest {

    /** An ad the server sent without optional blocks keeps the documented defaults. */
    @Test
    public void parsesAdWithDefaults() {
        // An empty object gives no optional fields, so every value asserted below is a fallback.
        AdModel ad = new AdModel(new JSONObject());

        assertEquals(3, ad.getMaxRetry());
        assertEquals(1, ad.getLoadType());
        assertNull(ad.getAdExtra());
        assertFalse(ad.isValidated());
        assertFalse(ad.hasImage());
        // The creation time is set during construction, so it is already positive when no JSON
        // fields are present.
        assertTrue(ad.getCreateTime() > 0);
        // the video block is made on demand as a plain video creative
        assertEquals(3, ad.getVideo().getAdType());
    }

    /** The countdown default depends on the ad position and the half-splash flag. */
    @Test
    public void adConfigCountdownDependsOnPosition() {
        // Position 2 gives 383. Position 4 gives 447 with the half-splash flag and 511 without it.
        // Position 9 without the flag also gives 447.
        assertEquals(383, new AdConfig(new JSONObject(), 2, false).getCountdown());
        assertEquals(447, new AdConfig(new JSONObject(), 4, true).getCountdown());
        assertEquals(511, new AdConfig(new JSONObject(), 4, false).getCountdown());
        assertEquals(447, new AdConfig(new JSONObject(), 9, false).getCountdown());
        // Besides the countdown, position 2 also defaults to 12 show seconds.
        assertEquals(12, new AdConfig(new JSONObject(), 2, false).getShowSeconds());
    }

    /** Creative kinds and sizes. */
    @Test
    public void classifiesCreatives() {
        // A bare BaseAd is classified only through setAdType: type 13 sets the native, download
        // and interactive flags together, but not the feed flag.
        BaseAd ad = new BaseAd();
        ad.setAdType(13);
        assertTrue(ad.isValid());
        assertTrue(ad.isNativeAd());
        assertTrue(ad.isDownloadAd());
        assertTrue(ad.isInteractiveAd());
        assertFalse(ad.isFeedAd());
        // without a title (the animation's cache key) nothing is rendered
        assertFalse(ad.isRenderable());

        // Switching the same object to type 6 makes it a video template, and it is no longer
        // valid.
        ad.setAdType(6);
        assertFalse(ad.isValid());
        assertTrue(ad.isVideoTemplate());

        SizeConfig extra = new SizeConfig();
        ad.setExtraMaterial(extra);
        assertTrue("an unset size (-1,-1) counts as valid", ad.hasValidSize());
        // A max width of 0 replaces the unset -1, and the size check then fails.
        extra.setMaxWidth(0f);
        assertFalse(ad.hasValidSize());
    }

    /**
     * Small scale factors are ignored: 0.005 leaves the max width at 100, while 2 doubles it to
     * 200. The width scale also doubles the heights here, taking max height from 50 to 100 and min
     * height from 20 to 40.
     */
    @Test
    public void scalesSizesOnlyAboveTheThreshold() {
        SizeConfig size = new SizeConfig();
        size.setMinWidth(10f);
        size.setMinHeight(20f);
        size.setMaxWidth(100f);
        size.setMaxHeight(50f);
        // Complete means that all four bounds (min and max of width and height) have been set.
        assertTrue(size.isComplete());
        size.setWidthScale(0.005f);
        assertEquals(100f, size.getScaledMaxWidth(), 0f);
        size.setWidthScale(2f);
        assertEquals(200f, size.getScaledMaxWidth(), 0f);
        assertEquals(100f, size.getScaledMaxHeight(), 0f);
        assertEquals(40f, size.getScaledMinHeight(), 0f);
        // Resetting the min width to -1 makes the size incomplete, yet hasWidth still reports
        // true.
        size.setMinWidth(-1f);
        assertFalse(size.isComplete());
        assertTrue(size.hasWidth());
    }

    /** A recorded tap counts only on a feed creative, with both coordinates when the click type is 1. */
    @Test
    public void validatesTapOnInteractiveCreative() {
        // Type 3 with a default display config is the feed case.
        BaseAd feed = new BaseAd();
        feed.setAdType(3);
        feed.setDisplayConfig(new AdDisplayConfig());

        AdClickInfo click = new AdClickInfo(feed);
        // Under the default config, X alone is rejected, and adding Y makes the tap valid.
        click.setDownX(12);
        assertFalse(click.isClickValid());
        click.setDownY(8);
        assertTrue(click.isClickValid());

        AdDisplayConfig anyAxis = new AdDisplayConfig();
        // A display limit of 2 relaxes the rule, so a tap with only X recorded counts.
        anyAxis.setDisplayLimit(2);
        feed.setDisplayConfig(anyAxis);
        AdClickInfo oneAxis = new AdClickInfo(feed);
        oneAxis.setDownX(12);
        assertTrue(oneAxis.isClickValid());

        // Type 5 is not a feed creative, so even a tap with both coordinates is rejected.
        BaseAd splash = new BaseAd();
        splash.setAdType(5);
        AdClickInfo notFeed = new AdClickInfo(splash);
        notFeed.setDownX(12);
        notFeed.setDownY(8);
        assertFalse(notFeed.isClickValid());
    }

    /** With no size rule the click rectangles of the policy apply to every size. */
    @Test
    public void sizeMatcherWithinTolerance() {
        // With no size rule, only equal values match: pairs that differ by 5 or by 20 both fail.
        SizeMatcher exact = new SizeMatcher(new JSONObject());
        assertTrue(exact.matchesSize(0, 0, 0, 0));
        assertFalse(exact.matchesSize(10, 10, 5, 5));
        assertFalse(exact.matchesSize(10, 10, 30, 30));

        AdPolicy policy = new AdPolicy(new JSONObject());
        // An empty policy gives no range lists for any area.
        assertTrue(policy.getItemsForRange(0, 0, 100, 100).isEmpty());
    }

    /** The policy's click rectangles, read under the keys the parser uses. */
    @Test
    public void policyGivesClickRectangles() throws Exception {
        // The range holds two arrays. Only the first, which has four numbers, becomes a rectangle;
        // the three-number array is dropped.
        JSONObject range = new JSONObject().put(StringDecryptor.decrypt(new byte[]{}, 25),
                new JSONArray().put(new JSONArray("[10, 20, 110, 70]")).put(new JSONArray("[1, 2, 3]")));
        JSONObject json = new JSONObject().put(ByteCodec.decode(new byte[]{49, 88, 43, 64, 18, 119, 20, 96, 19}, 67),
                new JSONArray().put(range));

        // The query covers a 720 by 1280 area, and the single range list applies to it.
        List<AdRangeList> lists = new AdPolicy(json).getItemsForRange(0, 0, 720, 1280);
        assertEquals(1, lists.size());
        List<AdRangeItem> rects = lists.get(0).getItems();
        assertEquals("a rectangle needs four numbers", 1, rects.size());
        // The rectangle runs from 10,20 to 110,70, so it contains 60,40 but not 5,40, which lies
        // left of x=10.
        assertTrue(rects.get(0).containsPoint(60, 40));
        assertFalse(rects.get(0).containsPoint(5, 40));
    }

    /** A size block keeps a fractional opacity as configured, so no default replaces it. */
    @Test
    public void sizeInfoKeepsFractionalOpacity() throws Exception {
        // applyDefaults runs after parsing and is given 1f, yet the configured 0.5 stays in place.
        AdSizeInfo info = new AdSizeInfo(new JSONObject().put(ByteCodec.decode(new byte[]{}, 144), 0.5));
        info.applyDefaults(0, 0, 1f, null);

        assertEquals(0.5f, info.getOpacity(), 0f);
    }
}
