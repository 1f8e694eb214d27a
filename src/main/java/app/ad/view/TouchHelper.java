package app.ad.view;

/** Helps trace where an ad click came from. */
public final class TouchHelper {

    private TouchHelper() {
    }

    /** The frames of a call stack that can be read, in order; null when there are none. */
    public static StackTraceElement[] filterStackTrace(StackTraceElement[] elements) {
        if (elements == null) {
            return null;
        }
        java.util.List<StackTraceElement> kept = new java.util.ArrayList<>();
        for (StackTraceElement element : elements) {
            if (element != null) {
                kept.add(element);
            }
        }
        return kept.isEmpty() ? null : kept.toArray(new StackTraceElement[0]);
    }
}
