package com.vivo.mobilead.lottie;

/** Builds Lottie compositions. */
public class LottieCompositionFactory {
}
