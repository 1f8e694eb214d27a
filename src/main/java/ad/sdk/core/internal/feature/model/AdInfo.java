package ad.sdk.core.internal.feature.model;

import ad.launch.type.ClickParams;

/** One ad as the SDK received it. */
public class AdInfo {
    public String adId;
    public String clickUrl;
    public AdRequest adRequest;
    public ClickParams clickParams;
    /** 3 = an app to download. */
    public int productType;
    /** 46 = open through a deep link. */
    public int actionType;
    /** Wall-clock time the ad was loaded at, 0 when unknown. */
    public long loadTimeMillis;
    public AppInfo appInfo;
    public LinkInfo linkInfo;

    public String getAdId() {
        return adId;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public ClickParams getClickParams() {
        return clickParams;
    }

    public int getProductType() {
        return productType;
    }

    public int getActionType() {
        return actionType;
    }

    public long getLoadTimeMillis() {
        return loadTimeMillis;
    }

    public boolean hasLoadTime() {
        return loadTimeMillis > 0;
    }

    /** An ad that promotes an app carries the app's info. */
    public boolean isAppAd() {
        return appInfo != null;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public LinkInfo getLinkInfo() {
        return linkInfo;
    }

    /** The app an ad promotes. */
    public static class AppInfo {
        public String packageName;

        public String getPackageName() {
            return packageName;
        }
    }

    /** Where an ad's link opens: a URL in the given package. */
    public static class LinkInfo {
        public String url;
        public String packageName;
    }
}
