package ad.launch.model;

import android.text.TextUtils;

import ad.sdk.core.internal.feature.model.AdInfo;

/** Tells whether the SDK can act on an ad's click. */
public class AdSupportChecker {
    /** An ad is supported when it has a click URL to open. */
    public static boolean isSupported(AdInfo adInfo) {
        return adInfo != null && !TextUtils.isEmpty(adInfo.getClickUrl());
    }
}
