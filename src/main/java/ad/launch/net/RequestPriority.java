package ad.launch.net;

/** How urgently a request is run. */
public class RequestPriority {
    public enum Level {
        High,
        Low
    }
}
