package com.galbetec.adplugin;

import android.app.Activity;
import android.app.Application;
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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPluginJobsTest {
    private final List<String> events = new ArrayList<>();

    private VInitCallback initCallback() {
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

    /** Job 1: with no plug-in the SDK starts directly; a second start is answered at once. */
    @Test
    public void initStartsSdkDirectlyOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.getInstance().init2(app, new VAdConfig("media"), "src", false, initCallback());

        assertEquals(List.of("ok"), events);
        assertTrue(AdManager.isInitialized(AdManager.getInstance()));
        assertTrue(GalbeTecHelper.from().isInitialized());
        assertEquals("media", GalbeTecHelper.from().getMediaId());

        AdManager.getInstance().init2(app, new VAdConfig("other"), "src", false, initCallback());
        assertEquals(List.of("ok", "ok"), events);
        assertEquals("media", GalbeTecHelper.from().getMediaId());
    }

    /** Job 6: a banner load reaches the listener (the ad service answers "not loaded" here). */
    @Test
    public void bannerLoadReachesListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        BannerAdWrapper banner = new BannerAdWrapper(activity, new AdParams.Builder("pos").build(), new UnifiedVivoBannerAdListener() {
            public void onAdReady(View view) { events.add("ready"); }
            public void onAdClick() { }
            public void onAdShow() { }
            public void onAdClose() { }
            public void onAdFailed(VivoAdError error) { events.add("failed"); }
        });
        banner.loadAd();
        banner.destroy();
        banner.loadAd();

        assertEquals(List.of("failed"), events);
    }

    /** Jobs 11 and 12: without a loaded ad there is no bid price, and a load is answered. */
    @Test
    public void interstitialAndRewardHaveNoPriceBeforeAnAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AdParams params = new AdParams.Builder("pos").build();
        InterstitialAdWrapper interstitial = new InterstitialAdWrapper(activity, params, new UnifiedVivoInterstitialAdListener() {
            public void onAdReady() { }
            public void onAdClick() { }
            public void onAdShow() { }
            public void onAdClose() { }
            public void onAdFailed(VivoAdError error) { events.add("interstitial"); }
        });
        RewardVideoAdWrapper reward = new RewardVideoAdWrapper(activity, params, new UnifiedVivoRewardVideoAdListener() {
            public void onAdFailed(VivoAdError error) { events.add("reward"); }
        });

        assertEquals(-1001, interstitial.getPrice());
        assertEquals("", interstitial.getPriceLevel());
        assertEquals(-1001, reward.getPrice());
        interstitial.loadVideoAd();
        reward.loadAd();
        assertEquals(List.of("interstitial", "reward"), events);
        assertFalse(events.contains("ok"));
    }

    /** Jobs 7 to 10: splash, native, native express and float icon loads each reach their own listener. */
    @Test
    public void otherAdsReachTheirListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AdParams params = new AdParams.Builder("pos").build();
        SplashAdWrapper splash = new SplashAdWrapper();
        splash.initPlugin(activity, new ProVivoSplashAdListener() {
            public void onAdFailed(VivoAdError error) { events.add("splash"); }
        }, params);
        splash.loadAd();
        new NativeAdWrapper(activity, params, new ProVivoNativeAdListener() {
            public void onAdFailed(VivoAdError error) { events.add("native"); }
        }).loadAd();
        new NativeExpressAdWrapper(activity, params, new UnifiedVivoNativeExpressAdListener() {
            public void onAdFailed(VivoAdError error) { events.add("express"); }
        }).loadAd();
        FloatIconAdWrapper icon = new FloatIconAdWrapper(activity, params, new UnifiedVivoFloatIconAdListener() {
            public void onAdFailed(VivoAdError error) { events.add("icon"); }
        });
        icon.loadAd();
        icon.showAd(activity, 10, 20);
        icon.destroy();
        icon.loadAd();

        assertEquals(List.of("splash", "native", "express", "icon"), events);
    }
}
