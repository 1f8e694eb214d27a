package ad.launch.reward;

/** Keeps the SDK's reward video ads; one per process. */
public class RewardVideoHelper {
    private static final RewardVideoHelper INSTANCE = new RewardVideoHelper();

    public static RewardVideoHelper getInstance() {
        return INSTANCE;
    }
}
