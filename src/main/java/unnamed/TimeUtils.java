package unnamed;

/** Wall-clock time for the callers that take "now" as a default. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** The current time in milliseconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
