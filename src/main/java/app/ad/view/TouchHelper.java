package app.ad.view;

import java.util.Arrays;

/** Tells a real tap from a programmatic one by the call stack of the click. */
public class TouchHelper {
    /**
     * The frames from the top of the stack down to the view's touch handling, or null when the
     * click did not come through a touch event.
     */
    public static StackTraceElement[] filterStackTrace(StackTraceElement[] elements) {
        if (elements == null) {
            return null;
        }
        for (int i = 0; i < elements.length; i++) {
            StackTraceElement element = elements[i];
            if (element != null && "android.view.View".equals(element.getClassName())
                    && ("onTouchEvent".equals(element.getMethodName())
                    || "dispatchTouchEvent".equals(element.getMethodName()))) {
                return Arrays.copyOfRange(elements, 0, i + 1);
            }
        }
        return null;
    }
}
