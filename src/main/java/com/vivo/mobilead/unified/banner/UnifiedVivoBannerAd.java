package com.vivo.mobilead.unified.banner;

/** A banner ad of the unified ad API; the banner controller keeps them by position. */
public class UnifiedVivoBannerAd {
}
