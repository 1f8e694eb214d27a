package com.vivo.mobilead.unified.banner;

/** A loaded banner ad as the game's banner controller keeps it (the native side reads it). */
public class UnifiedVivoBannerAd {
}
