package ad.core;

/**
 * One ad request as the game's glue hands it between managers, views and listeners. The Java side
 * only passes it on; the native methods that take it read it.
 */
public class AdData {
}
