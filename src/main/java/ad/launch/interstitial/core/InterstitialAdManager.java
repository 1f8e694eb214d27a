package ad.launch.interstitial.core;

/** Keeps the SDK's interstitial ads; one per process. */
public class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }
}
