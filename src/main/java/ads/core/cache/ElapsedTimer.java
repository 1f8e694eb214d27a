/*
 * Holds static second counters, from which elapsed milliseconds relative to startSecond are
 * derived.
 */
package ads.core.cache;

public class ElapsedTimer {
    public static volatile int startSecond;
    public static volatile int currentSecond;
    public static volatile int endSecond;

    public static int getCurrentElapsedMillis() {
        // The arithmetic is in int, e.g. current 12 and start 10 give 2000; a gap above about 2.1
        // million seconds overflows.
        return (currentSecond - startSecond) * 1000;
    }

    public static int getEndElapsedMillis() {
        return (endSecond - startSecond) * 1000;
    }
}
