package ad.launch.util;

/**
 * Guards AVIF decoding: after three failures in a row it is blocked until a decode succeeds
 * again.
 */
public class GuardManager {
    private static final GuardManager INSTANCE = new GuardManager();
    private static final int MAX_FAILURES = 3;

    private int failures;
    private int hits;

    public static GuardManager getInstance() {
        return INSTANCE;
    }

    /** AVIF decoding is on; isAvifBlocked() turns it away after repeated failures. */
    public boolean isAvifEnabled() {
        return true;
    }

    public synchronized boolean isAvifBlocked() {
        return failures >= MAX_FAILURES;
    }

    public synchronized void recordFailure() {
        failures++;
    }

    public synchronized void recordHit() {
        hits++;
        failures = 0;
    }

    public synchronized void resetCounter() {
        failures = 0;
    }

    /** The counts so far: hits, then failures in a row. */
    public synchronized int[] cachedValues() {
        return new int[]{hits, failures};
    }
}
