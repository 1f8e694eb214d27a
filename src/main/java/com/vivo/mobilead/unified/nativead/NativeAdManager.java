package com.vivo.mobilead.unified.nativead;

/** The native ads' video policy: 0 plays videos on any network, 1 never auto-plays. */
public class NativeAdManager {
    private static final NativeAdManager INSTANCE = new NativeAdManager();
    private volatile int videoPolicy;

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }

    public void setVideoPolicy(int policy) {
        this.videoPolicy = policy;
    }

    public boolean isVideoAllowed() {
        return videoPolicy != 1;
    }
}
