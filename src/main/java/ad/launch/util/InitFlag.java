/*
 * Holds a process-wide AtomicBoolean that starts false and is read through isInitialized.
 */
package ad.launch.util;

import java.util.concurrent.atomic.AtomicBoolean;

public class InitFlag {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static boolean isInitialized() {
        return initialized.get();
    }

    static {
        new AtomicBoolean(false);
    }
}
