package ad.launch.type;

/** The ad type an ad's click and report settings belong to; both are on for every type. */
public enum ClickParams {
    REWARDVIDEOAD,
    UNIFIED_INTERSTITIAL,
    UNIFIED_INTERSTITIAL_FULLSCREEN;

    public boolean isClickEnabled() {
        return true;
    }

    public boolean isReportEnabled() {
        return true;
    }
}
