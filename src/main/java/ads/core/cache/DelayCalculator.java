/*
 * Caps a delay in milliseconds at a limit in seconds, where the limit comes from the policy's
 * level.
 */
package ads.core.cache;

import ads.core.policy.AdPolicy;

public class DelayCalculator {
    public static long computeDelay(long delayMillis, AdPolicy policy) {
        return clampDelay(delayMillis, policy.getLevel());
    }

    /**
     * A limit of zero or less means no cap. For example, 5000 ms with 3 gives min(5000, 3000) =
     * 3000. The 1000L makes the product a long, so it cannot overflow int.
     */
    public static long clampDelay(long delayMillis, int seconds) {
        if (seconds <= 0) {
            return delayMillis;
        }
        return Math.min(delayMillis, seconds * 1000L);
    }
}
