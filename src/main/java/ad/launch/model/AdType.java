package ad.launch.model;

/** The kinds of ad the launch SDK serves. */
public enum AdType {
    NATIVEEXPRESSAD,
    NATIVEUNIFIEDAD,
    UNIFIED_BANNER,
    UNIFIED_INTERSTITIAL
}
