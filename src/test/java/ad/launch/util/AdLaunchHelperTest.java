/*
 * Exercises AdLaunchHelper's click routing, ad-kind checks, installed-package lookup and time
 * conversion, plus AdRequestHelper's typed map reads. It uses Robolectric's application, package
 * manager and clocks. Each test builds plain AdInfo or map values and checks the answer for
 * matching, non-matching, empty and null inputs.
 */
package ad.launch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.HashMap;
import java.util.Map;

import ad.launch.type.ClickParams;
import ad.sdk.core.internal.feature.model.AdInfo;
import ad.sdk.core.internal.feature.model.AdRequest;

@RunWith(RobolectricTestRunner.class)
public class AdLaunchHelperTest {

    /** A click with a URL goes to the deep-link helper, which stops at its first-commit throw null (IntentLauncher.java:31-35). */
    @Test(expected = IllegalMonitorStateException.class)
    public void clickWithAUrlGoesToTheDeepLinkHelper() {
        AdLaunchHelper.handleClick("https://ad.example/landing", new AdRequest(), ClickParams.REWARDVIDEOAD);
    }

    @Test
    public void downloadAndDeepLinkAdsAreTold() {
        AdInfo download = new AdInfo();
        // A productType of 3 or an actionType of 46 each make the combined check true, but only
        // the latter counts as a deep link.
        download.productType = 3;
        AdInfo deepLink = new AdInfo();
        deepLink.actionType = 46;
        AdInfo plain = new AdInfo();

        assertTrue(AdLaunchHelper.isDownloadOrDeepLinkAd(download));
        assertTrue(AdLaunchHelper.isDownloadOrDeepLinkAd(deepLink));
        assertFalse(AdLaunchHelper.isDeepLinkAd(download));
        assertFalse(AdLaunchHelper.isDownloadOrDeepLinkAd(plain));
        // A null ad gives false rather than throwing.
        assertFalse(AdLaunchHelper.isDownloadOrDeepLinkAd(null));
    }

    @Test
    public void installedAppIsFoundOnlyForAppAds() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        // Registers the package with Robolectric's package manager so that the lookup can find it.
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);

        AdInfo adInfo = new AdInfo();
        adInfo.appInfo = new AdInfo.AppInfo();
        adInfo.appInfo.packageName = "com.example.game";
        assertTrue(AdLaunchHelper.isPackageInstalled(context, adInfo));
        adInfo.appInfo.packageName = "com.example.other";
        assertFalse(AdLaunchHelper.isPackageInstalled(context, adInfo));
        // An AdInfo without appInfo gives false rather than throwing.
        assertFalse(AdLaunchHelper.isPackageInstalled(context, new AdInfo()));
    }

    @Test
    public void loadTimeMovesOntoTheElapsedClock() {
        // Five minutes on the elapsed clock leave room for a load time 30 s in the past.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        long now = SystemClock.elapsedRealtime();
        AdInfo adInfo = new AdInfo();
        adInfo.loadTimeMillis = ShadowSystem.currentTimeMillis() - 30_000L;
        long launch = AdLaunchHelper.getLaunchTimeMillis(adInfo);
        // A wall-clock load time 30 s ago should map to about now - 30000 on the elapsed clock.
        // The 1000 ms margin allows for the clocks being read at different moments.
        assertTrue(Math.abs(launch - (now - 30_000L)) < 1000L);

        adInfo.loadTimeMillis = ShadowSystem.currentTimeMillis() + 60_000L;
        // A load time in the future gives a launch time no earlier than now.
        assertTrue(AdLaunchHelper.getLaunchTimeMillis(adInfo) >= now);
        // A launch time 30 s in the past counts as expired, while one 60 s ahead does not, and
        // neither does 0.
        assertTrue(AdLaunchHelper.isTimeExpired(launch));
        assertFalse(AdLaunchHelper.isTimeExpired(now + 60_000L));
        assertFalse(AdLaunchHelper.isTimeExpired(0));
    }

    @Test
    public void requestMapValuesNeedTheirType() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", 5);
        map.put("msg", "late");
        assertEquals(5, AdRequestHelper.getInt(map, "code"));
        // A value of the wrong type gives -1 from getInt, and a null map gives an empty string
        // from getString.
        assertEquals(-1, AdRequestHelper.getInt(map, "msg"));
        assertEquals("late", AdRequestHelper.getString(map, "msg"));
        assertEquals("", AdRequestHelper.getString(null, "msg"));
    }
}
