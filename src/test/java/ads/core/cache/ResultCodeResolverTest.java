/*
 * Pins the failure codes ResultCodeResolver gives an interstitial ad as its click data grows, and
 * the cap DelayCalculator puts on a delay.
 */
package ads.core.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ad.launch.type.ClickParams;
import ad.sdk.core.internal.feature.model.AdInfo;

public class ResultCodeResolverTest {

    @Test
    public void failureCodeFollowsTimeoutLinkAndSupport() {
        AdInfo adInfo = new AdInfo();
        adInfo.clickParams = ClickParams.UNIFIED_INTERSTITIAL;
        // A timeout gives 8. Without a timeout, the code is 96 with no click URL and 105 once one
        // is set. It stays 105 with a link URL but no package, and becomes 120 when the link also
        // names a package.
        assertEquals(8, ResultCodeResolver.getFailureCode(adInfo, true));
        assertEquals(96, ResultCodeResolver.getFailureCode(adInfo, false));

        adInfo.clickUrl = "https://ads.example/click";
        assertEquals(105, ResultCodeResolver.getFailureCode(adInfo, false));

        adInfo.linkInfo = new AdInfo.LinkInfo();
        adInfo.linkInfo.url = "app://open";
        assertEquals(105, ResultCodeResolver.getFailureCode(adInfo, false));
        adInfo.linkInfo.packageName = "com.example.app";
        assertEquals(120, ResultCodeResolver.getFailureCode(adInfo, false));
    }

    @Test
    public void delayIsCappedBySecondsOnlyWhenSet() {
        // The cap is in seconds: 5 s caps 9000 ms at 5000 and leaves 3000 as it is. A value of 0
        // means no cap.
        assertEquals(5000L, DelayCalculator.clampDelay(9000L, 5));
        assertEquals(3000L, DelayCalculator.clampDelay(3000L, 5));
        assertEquals(9000L, DelayCalculator.clampDelay(9000L, 0));
    }
}
