/*
 * Drives the ad wrappers under Robolectric, with calls going straight to the bundled ad SDK. Init
 * is checked for answering every call while keeping the first media ID. Each ad type's load then
 * runs the SDK's request path until it fails with error 40216, and every listener writes into one
 * shared event list. Answers arrive from worker threads and from posts to the main looper, so each
 * test polls with awaitEvents before asserting.
 */
package com.galbetec.adplugin;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPluginJobsTest {
    /**
     * Synchronized because listeners may write from SDK worker threads while the test thread reads
     * the size.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private VInitCallback initCallback() {
        // Records success as "ok" and failure as "failed", so a test can count how many times init
        // answered.
        return new VInitCallback() {
            @Override
            public void suceess() {
                events.add("ok");
            }

            @Override
            public void failed(VivoAdError error) {
                events.add("failed");
            }
        };
    }

    /** With no plug-in the SDK starts directly; a second start is answered at once. */
    @Test
    public void initStartsSdkDirectlyOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.getInstance().init2(app, new VAdConfig("media"), "src", false, initCallback());

        assertEquals(List.of("ok"), events);
        // Both the wrapper's flag and the SDK helper report initialized, and the helper holds the
        // media ID from the config.
        assertTrue(AdManager.isInitialized(AdManager.getInstance()));
        assertTrue(GalbeTecHelper.from().isInitialized());
        assertEquals("media", GalbeTecHelper.from().getMediaId());

        // A second init2 with another media ID still answers "ok" but keeps "media", so the first
        // configuration stays in place.
        AdManager.getInstance().init2(app, new VAdConfig("other"), "src", false, initCallback());
        assertEquals(List.of("ok", "ok"), events);
        assertEquals("media", GalbeTecHelper.from().getMediaId());
    }

    private void record(String kind, VivoAdError error) {
        // Appends the kind, a space and the error's toString, which STOP matches for code 40216
        // with an empty message.
        events.add(kind + " " + error);
    }

    /** Waits for the loads' answers: they come from worker threads, some posted to the main thread. */
    private void awaitEvents(int count) throws InterruptedException {
        // Polls up to 200 times at 25 ms, about five seconds, idling the main looper each turn so
        // posted callbacks run. It returns early once count events are in and never fails by
        // itself; the asserts after it do.
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static final String STOP = " VivoAdError{code=40216, msg=}";

    /** A banner load goes through the SDK's ad request and stops at the HTTP executor (40216); a destroyed banner tells no one. */
    @Test
    public void bannerLoadStopsAtTheHttpExecutor() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        BannerAdWrapper banner = new BannerAdWrapper(activity, new AdParams.Builder("pos").build(), new UnifiedVivoBannerAdListener() {
            public void onAdReady(View view) { events.add("ready"); }
            public void onAdClick() { }
            public void onAdShow() { }
            public void onAdClose() { }
            public void onAdFailed(VivoAdError error) { record("banner", error); }
        });
        // The first load fails once. After destroy, the second load must add nothing, so
        // awaitEvents(2) runs its full timeout before the single event is asserted.
        banner.loadAd();
        awaitEvents(1);
        banner.destroy();
        banner.loadAd();
        awaitEvents(2);

        assertEquals(List.of("banner" + STOP), events);
    }

    /** Without a loaded ad there is no bid price; interstitial and reward loads stop at the HTTP executor. */
    @Test
    public void interstitialAndRewardLoadsStopAtTheHttpExecutor() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AdParams params = new AdParams.Builder("pos").build();
        InterstitialAdWrapper interstitial = new InterstitialAdWrapper(activity, params, new UnifiedVivoInterstitialAdListener() {
            public void onAdReady() { events.add("ready"); }
            public void onAdClick() { }
            public void onAdShow() { }
            public void onAdClose() { }
            public void onAdFailed(VivoAdError error) { record("interstitial", error); }
        });
        RewardVideoAdWrapper reward = new RewardVideoAdWrapper(activity, params, new UnifiedVivoRewardVideoAdListener() {
            public void onAdFailed(VivoAdError error) { record("reward", error); }
        });

        // Both wrappers report -2001 as the price before any ad has loaded.
        assertEquals(-2001, interstitial.getPrice());
        assertEquals(-2001, reward.getPrice());
        // Both loads answer from other threads, so their events are compared as a set, with order
        // ignored.
        interstitial.loadVideoAd();
        reward.loadAd();
        awaitEvents(2);
        assertEquals(Set.of("interstitial" + STOP, "reward" + STOP), new HashSet<>(events));
    }

    /** Splash, native, native express and float icon loads each stop at the HTTP executor and tell their own listener. */
    @Test
    public void otherLoadsStopAtTheHttpExecutor() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AdParams params = new AdParams.Builder("pos").build();
        // The splash wrapper is built empty and wired by initPlugin before loadAd. The other
        // wrappers take activity, params and listener in their constructors.
        SplashAdWrapper splash = new SplashAdWrapper();
        splash.initPlugin(activity, new ProVivoSplashAdListener() {
            public void onAdFailed(VivoAdError error) { record("splash", error); }
        }, params);
        splash.loadAd();
        new NativeAdWrapper(activity, params, new ProVivoNativeAdListener() {
            public void onAdFailed(VivoAdError error) { record("native", error); }
        }).loadAd();
        new NativeExpressAdWrapper(activity, params, new UnifiedVivoNativeExpressAdListener() {
            public void onAdFailed(VivoAdError error) { record("express", error); }
        }).loadAd();
        new FloatIconAdWrapper(activity, params, new UnifiedVivoFloatIconAdListener() {
            public void onAdFailed(VivoAdError error) { record("icon", error); }
        }).loadAd();
        awaitEvents(4);

        // Four loads with four listeners each add one event. The set check confirms every listener
        // was told, and none twice under another's name.
        assertEquals(Set.of("splash" + STOP, "native" + STOP, "express" + STOP, "icon" + STOP), new HashSet<>(events));
    }
}
