package com.vivo.mobilead.unified.interstitial;

/** An interstitial ad of the unified ad API; the interstitial controller keeps them by position. */
public class UnifiedVivoInterstitialAd {
}
