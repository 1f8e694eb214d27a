/*
 * Static helpers that classify an ad and check its state. An ad counts as a download ad when its
 * product type is 3 and as a deep link ad when its action type is 46. Other helpers check whether
 * an app ad's package is installed and test expiry on the elapsedRealtime clock. The launch time
 * converts the ad's wall-clock load time onto that same clock, so it can be compared with expiry
 * values. Host checks compare a URL against a built-in host and the configured main and backup
 * URLs.
 */
package ad.launch.util;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.ConcurrentHashMap;

import app.codec.ByteCodec;
import ad.sdk.core.internal.feature.action.ClickHandler;
import ad.launch.type.ClickParams;
import ad.sdk.core.internal.feature.common.pkg.PackageChecker;
import ad.sdk.core.internal.feature.config.UrlConfig;
import ad.sdk.core.internal.feature.model.AdInfo;
import ad.sdk.core.internal.feature.model.AdRequest;

public class AdLaunchHelper {

    static {
        new ConcurrentHashMap();
    }

    public static long launchAd(AdInfo adInfo) {
        getLaunchTimeMillis(adInfo);
        handleClick(adInfo.getClickUrl(), adInfo.getAdRequest(), adInfo.getClickParams());
        throw null;
    }

    public static boolean isDownloadAd(AdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        return isDownloadType(adInfo.getProductType());
    }

    public static boolean isPackageInstalled(Context context, AdInfo adInfo) {
        // Non-app ads return false without asking the package checker.
        if (adInfo.isAppAd()) {
            String packageName = adInfo.getAppInfo().getPackageName();
            // Only a result of exactly 1 counts as installed, so any other code is treated as not
            // installed.
            if (PackageChecker.getInstance().queryInstalled(context, packageName) == 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean isTimeExpired(long expireTime) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // An expireTime of zero or less means the ad never expires, and a time equal to now is not
        // yet expired.
        if (elapsedRealtime <= expireTime || expireTime <= 0) {
            return false;
        }
        long overdue = elapsedRealtime - expireTime;
        // The overdue time is split into hours, minutes and seconds for the log; for example,
        // 3,725,000 ms gives 1 h, 2 min and 5 s.
        GDTLogger.e(String.format(ByteCodec.decode(new byte[]{}, 115), elapsedRealtime, expireTime, overdue / 3600000, (overdue / 60000) % 60, (overdue / 1000) % 60));
        return true;
    }

    public static boolean isDeepLinkType(int actionType) {
        return actionType == 46;
    }

    public static boolean isDownloadOrDeepLinkAd(AdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        // Deep link is checked first, and either type makes the result true.
        return isDeepLinkAd(adInfo) || isDownloadAd(adInfo);
    }

    public static boolean isTrustedHost(String url) {
        String configUrl = UrlConfig.getConfigUrl();
        String backupUrl = UrlConfig.getBackupUrl();
        String host = Uri.parse(url).getHost();
        // Matching compares exact host strings, so a subdomain does not match. Empty main or
        // backup URLs are skipped rather than compared.
        if (host.equals(Uri.parse(ByteCodec.decode(new byte[]{}, 203)).getHost()) || (!TextUtils.isEmpty(configUrl) && host.equals(Uri.parse(configUrl).getHost())) || (!TextUtils.isEmpty(backupUrl) && host.equals(Uri.parse(backupUrl).getHost()))) {
            return true;
        }
        return false;
    }

    /**
     * Moves the ad's wall-clock load time onto the elapsedRealtime clock; falls back to now.
     */
    public static long getLaunchTimeMillis(AdInfo adInfo) {
        if (adInfo == null) {
            return SystemClock.elapsedRealtime();
        }
        long loadTime = adInfo.getLoadTimeMillis();
        // This subtracts the load's age from elapsedRealtime. For example, a load 5,000 ms ago
        // with elapsedRealtime at 100,000 gives 95,000. A missing or future load time falls back
        // to now.
        if (adInfo.hasLoadTime() && loadTime <= System.currentTimeMillis()) {
            return (loadTime - System.currentTimeMillis()) + SystemClock.elapsedRealtime();
        }
        return SystemClock.elapsedRealtime();
    }

    public static int getSuccessCode() {
        return 1;
    }

    public static boolean isDeepLinkAd(AdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        return isDeepLinkType(adInfo.getActionType());
    }

    public static int handleClick(String clickUrl, AdRequest adRequest, ClickParams clickParams) {
        ClickHandler.handle(clickParams, clickUrl, adRequest);
        throw null;
    }

    public static boolean isDownloadType(int productType) {
        return productType == 3;
    }
}
