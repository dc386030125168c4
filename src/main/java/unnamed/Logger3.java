/*
 * Extends Logger2 with static helpers in three groups. One-message helpers throw at once and never
 * return normally. Log wrappers pass a level, tag, throwable and message on to the inherited
 * write. TextPaint setters style clickable links and touch the underline fields only on API 29 (Q)
 * and up.
 */
package unnamed;

import android.os.Build;
import android.text.TextPaint;
import android.util.Log;

/**
 * The app logger ({@link Logger2}) together with the shared helpers that stop a caller on a failed
 * check: each one-message helper throws, IllegalArgumentException for a bad argument and
 * IllegalStateException for a bad state.
 */
public class Logger3 extends Logger2 {

    /**
     * Protected and empty: every member is static, so only subclasses or same-package code create
     * an instance.
     */
    protected Logger3() {
    }

    // bad argument
    public static void throwIllegalArgument(String message) { throw new IllegalArgumentException(message); }
    public static void invalidArgument(String message) { throw new IllegalArgumentException(message); }
    public static void illegalArgument(String message) { throw new IllegalArgumentException(message); }
    public static void rejectArgument(String message) { throw new IllegalArgumentException(message); }
    public static void requirementFailed(String message) { throw new IllegalArgumentException(message); }
    public static void reportMissingParameter(String message) { throw new IllegalArgumentException(message); }
    public static void reportSerializationError(String message) { throw new IllegalArgumentException(message); }

    // bad state
    public static void throwIllegalState(String message) { throw new IllegalStateException(message); }
    public static void invalidState(String message) { throw new IllegalStateException(message); }
    public static void rejectState(String message) { throw new IllegalStateException(message); }
    /**
     * The only helper with no message, so its IllegalStateException carries a null message.
     */
    public static void fail() { throw new IllegalStateException(); }
    /**
     * These log-like names, like warn, v, verbose and logError below, throw rather than write a
     * line, so the caller's next statement never runs.
     */
    public static void error(String message) { throw new IllegalStateException(message); }
    public static void logError(String message) { throw new IllegalStateException(message); }
    public static void warn(String message) { throw new IllegalStateException(message); }
    public static void v(String message) { throw new IllegalStateException(message); }
    public static void verbose(String message) { throw new IllegalStateException(message); }
    public static void report(String message) { throw new IllegalStateException(message); }
    public static void reportMissing(String message) { throw new IllegalStateException(message); }
    public static void reportUnknownValue(String message) { throw new IllegalStateException(message); }

    /** Logs a message with no tag of its own. */
    public static void log(String message) { write(Log.ERROR, null, null, message); }

    /**
     * write takes level, tag, throwable and message in that order; here tag and message are null,
     * so only the throwable is reported at ERROR.
     */
    public static void logException(Throwable t) { write(Log.ERROR, null, t, null); }

    /**
     * The message and throwable swap places on the way to write, which takes the throwable before
     * the message.
     */
    public static void logWarningWithThrowable(String tag, String message, Throwable t) { write(Log.WARN, tag, t, message); }

    public static void logErrorWithThrowable(String tag, String message, Throwable t) { write(Log.ERROR, tag, t, message); }

    // text paint helpers used by clickable spans
    public static void setLinkColor(TextPaint paint, int color) {
        paint.setColor(color);
        // underlineColor exists on TextPaint only from API 29 (Q); on older releases only the
        // paint color above changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            paint.underlineColor = color;
        }
    }

    public static void setUnderlineThickness(TextPaint paint, float thickness) {
        // Below API 29 this call changes nothing, and the paint keeps its default underline
        // thickness.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            paint.underlineThickness = thickness;
        }
    }
}
