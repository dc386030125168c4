/*
 * Singleton whose now() reads the wall clock once and returns a timestamp fixed at that value.
 */
package unnamed;

public final class SystemClockSource implements TimeSourceProvider {
    public static final SystemClockSource INSTANCE = new SystemClockSource();

    public final Timestamped now() {
        long millis = System.currentTimeMillis();
        return () -> millis;
    }
}
