package com.vivo.mobilead.lottie;

/** A pending Lottie composition. */
public class LottieTask {
}
