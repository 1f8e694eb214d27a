package com.vivo.mobilead.unified.interstitial;

/** A loaded interstitial ad as the game's interstitial controller keeps it (the native side reads it). */
public class UnifiedVivoInterstitialAd {
}
