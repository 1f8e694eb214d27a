/*
 * Abstract policy exposing allowed and active flags and an int level; DelayCalculator reads the
 * level as a cap in seconds.
 */
package ads.core.policy;

public abstract class AdPolicy {
    public abstract boolean isAllowed();

    public abstract boolean isActive();

    public abstract int getLevel();
}
