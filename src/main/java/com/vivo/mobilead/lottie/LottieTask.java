package com.vivo.mobilead.lottie;

/** The result of building a composition: the composition, or the failure. */
public class LottieTask {
    private final LottieComposition composition;
    private final Throwable exception;

    public LottieTask(LottieComposition composition, Throwable exception) {
        this.composition = composition;
        this.exception = exception;
    }
}
