/*
 * Returns true only for a non-null ad whose link info exists and has both a non-empty URL and a
 * non-empty package name.
 */
package ad.launch.util;

import android.text.TextUtils;

import ad.sdk.core.internal.feature.model.AdInfo;

public class LinkInfoValidator {
    public static boolean isValidLinkInfo(AdInfo adInfo) {
        return adInfo != null && adInfo.getLinkInfo() != null && !TextUtils.isEmpty(adInfo.getLinkInfo().url) && !TextUtils.isEmpty(adInfo.getLinkInfo().packageName);
    }
}
