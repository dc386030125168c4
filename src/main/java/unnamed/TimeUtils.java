package unnamed;

/** Wall-clock time for the callers that take "now" as a default. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** The current time in milliseconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** The start (local midnight) of the day that holds [millis]. */
    public static long startOfDay(long millis) {
        return MiscHelpers.startOfDayMillis(millis);
    }

    /** The start of today, local time. */
    public static long today() {
        return startOfDay(now());
    }

    /** The date of [millis] in its ISO form (yyyy-MM-dd), as children's birth dates are kept. */
    public static String formatDate(long millis) {
        return MiscHelpers.formatIsoDate(millis);
    }
}
