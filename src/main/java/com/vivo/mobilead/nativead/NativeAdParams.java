package com.vivo.mobilead.nativead;

/** The media's parameters of a native ad request. */
public class NativeAdParams {
}
