package ad.core;

/**
 * The place an ad is shown in, handed with an {@link AdData} to the managers, views and listeners.
 * The Java side only passes it on; the native methods that take it read it.
 */
public class AdContainer {
}
