package ad.launch.type;

/**
 * The ad type an ad's click and report settings belong to. Click handling and reporting are on
 * for every type unless the SDK's config turns them off.
 */
public enum ClickParams {
    REWARDVIDEOAD,
    UNIFIED_INTERSTITIAL,
    UNIFIED_INTERSTITIAL_FULLSCREEN,
    UNIFIED_BANNER,
    NATIVEEXPRESSAD,
    NATIVEUNIFIEDAD;

    private volatile boolean clickEnabled = true;
    private volatile boolean reportEnabled = true;

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }
}
