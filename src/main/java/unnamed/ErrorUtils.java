package unnamed;

/**
 * The failures the view bindings and a few helpers raise: a required view that the layout lacks
 * ("Missing required view with ID: ..."), and a state that can't go on.
 */
public final class ErrorUtils {

    private ErrorUtils() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** prefix + value + suffix, e.g. "WorkContinuation has cycles (" + continuation + ")". */
    public static void fail(Object value, String prefix, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNpe(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
