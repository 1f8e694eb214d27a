/*
 * Checks how UnifiedVivoInterstitialAdPlugin handles an ad's image material. When the image is
 * already in ResourceCache, the plugin reports the ad ready. When it is not, the image is fetched,
 * and the listener gets error 40214. loadAd builds an activity and a plugin whose listener writes
 * "ready" or the error text into a shared list. It then feeds the ad to onAdListLoaded and pumps
 * the main looper until the first event arrives. The test clears the list between the two loads.
 */
package com.vivo.mobilead.unified.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdPlugin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialLoadTest {
    /**
     * Synchronized because listener callbacks may write from other threads while the test thread
     * polls it.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /** An ad whose material lists one image (the field names are hidden, so every key is ""). */
    private static AdModel adWithImage(String url) throws Exception {
        return new AdModel(new JSONObject().put("", new JSONObject().put("", new JSONArray().put(url))));
    }

    private void loadAd(AdModel ad) throws Exception {
        // The activity is only created, not started or resumed.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        UnifiedVivoInterstitialAdPlugin plugin = new UnifiedVivoInterstitialAdPlugin(activity,
                new AdParams.Builder("pos").build(), new UnifiedVivoInterstitialAdListener() {
            public void onAdReady() { events.add("ready"); }
            public void onAdClick() { }
            public void onAdShow() { }
            public void onAdClose() { }
            public void onAdFailed(VivoAdError error) { events.add(error.toString()); }
        });
        plugin.onAdListLoaded(List.of(ad), 5000);
        // Stops at the first event or after 200 rounds of 25 ms, about 5 s; events that come later
        // are not waited for.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** An ad's cached material is ready at once; an uncached one is fetched, and the fetch stops at the HTTP executor (40214). */
    @Test
    public void cachedMaterialLoadsAndUncachedOneIsFetched() throws Exception {
        ResourceCache.getInstance().init(RuntimeEnvironment.getApplication());
        String cached = "https://cdn.test/ad/cached.png";
        // Saved before loading, so the first ad finds its image already in the cache.
        ResourceCache.getInstance().saveImage(cached, new ByteArrayInputStream(new byte[]{1, 2, 3}));

        // The cached image is expected to give a single "ready".
        loadAd(adWithImage(cached));
        assertEquals(List.of("ready"), events);

        // Cleared so the second load is judged only by its own events.
        events.clear();
        loadAd(adWithImage("https://cdn.test/ad/uncached.png"));
        // The error's toString carries code 40214 and an empty message.
        assertEquals(List.of("VivoAdError{code=40214, msg=}"), events);
    }
}
