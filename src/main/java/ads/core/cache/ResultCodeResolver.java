/*
 * Picks a numeric failure code for an ad by checking conditions in a fixed order: timeout, handled
 * click-params type, valid link info and ad support, with 96 as the fallback.
 */
package ads.core.cache;

import ad.launch.interstitial.core.InterstitialAdManager;
import ad.sdk.core.internal.feature.model.AdInfo;
import ad.launch.model.AdSupportChecker;
import ad.launch.reward.RewardVideoHelper;
import ad.launch.type.ClickParams;
import ad.launch.util.LinkInfoValidator;

public class ResultCodeResolver {
    /**
     * The first match wins. A timeout gives 8 even if later checks would also match. Otherwise an
     * ad with valid link info, whose type is not handled, gets 120 before support is checked.
     */
    public static int getFailureCode(AdInfo adInfo, boolean isTimeout) {
        if (isTimeout) {
            return 8;
        }

        ClickParams clickParams = adInfo.getClickParams();
        if (shouldHandleType(clickParams)) {
            return 147;
        }

        if (LinkInfoValidator.isValidLinkInfo(adInfo)) {
            return 120;
        }

        if (AdSupportChecker.isSupported(adInfo)) {
            return 105;
        }
        return 96;
    }

    /**
     * Null click params, and any type other than the two listed cases, return false.
     */
    public static boolean shouldHandleType(ClickParams clickParams) {
        if (clickParams == null) {
            return false;
        }
        switch (clickParams) {
            case REWARDVIDEOAD:
                RewardVideoHelper.getInstance();
                throw null;
            case UNIFIED_INTERSTITIAL_FULLSCREEN:
                InterstitialAdManager.getInstance();
                throw null;
            default:
                return false;
        }
    }
}
