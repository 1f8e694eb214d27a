package ad.launch.net.constant;

/** The network layer's constants. */
public class NetConstants {
    public static final String LOG_TAG = "AdLaunchNet";
}
