package ad.launch.util;

/** A hook on a request, told about it by the network layer when the request enables it. */
public class RequestHook {
    public interface Listener {
    }
}
