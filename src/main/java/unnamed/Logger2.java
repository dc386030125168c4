/*
 * Sends every log call of the app through one static path. Each public method picks an
 * android.util.Log priority and forwards its tag, throwable and message to write. write fills a
 * missing tag, turns the message into text through message, appends the throwable's stack trace
 * and prints the result with Log.println. No field is kept or shared between calls. Each level has
 * several alias names, each with five overloads that differ only in which of throwable and message
 * they take. fail is the one member that throws instead of logging.
 */
package unnamed;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * The app's logger: every call takes a tag, an optional throwable and a message, which is either a
 * lazy supplier (a Kotlin lambda or any Function0, invoked only when the line is written) or a
 * plain value. Lines go to android.util.Log. The short and long method names that the callers use
 * are the same few levels: verbose, debug, info, warn and error.
 * Logger, Logger3 and the other packages' Logger imports name this same logger.
 */
public class Logger2 {

    /**
     * Protected, so only subclasses such as Logger and classes in this package can construct it.
     * Every member is static, so an instance carries nothing.
     */
    protected Logger2() {
    }

    /**
     * Turns any message into text. A Function0 is invoked here, at write time, and its result is
     * rendered; anything else is rendered by String.valueOf. A supplier that returns null gives
     * the text null, and an exception thrown by a supplier propagates out of the logging call. For
     * example, new LogMessage("x", 15) becomes Could not format birthdate x.
     */
    static String message(Object msg) {
        if (msg instanceof Function0) {
            // The Object overloads also reach this branch. So a Function0 passed as an Object is
            // still invoked, not printed as the lambda's identity string.
            return String.valueOf(((Function0<?>) msg).invoke());
        }
        // A plain String passes through unchanged. Other objects print through their toString.
        return String.valueOf(msg);
    }

    /**
     * The single sink of all the public methods, which pass one of Log.VERBOSE (2), DEBUG (3),
     * INFO (4), WARN (5) or ERROR (6) as the priority. No level check is made here, so every call
     * builds its text, including invoking a lazy supplier, before Log.println receives it.
     */
    static void write(int priority, String tag, Throwable t, Object msg) {
        // A null tag is replaced by a fixed default tag, so every printed line carries a tag.
        if (tag == null) tag = "FenveTix";
        // A null message, as passed by the (tag, Throwable) overloads, becomes an empty string
        // rather than the text null. So text is never null when it reaches Log.println.
        String text = msg == null ? "" : message(msg);
        // With a throwable, the trace follows the message after a newline. warn("Net", ex, () ->
        // "retry") prints retry and then the trace, while warn("Net", ex) prints an empty first
        // line and then the trace.
        if (t != null) {
            // Log.getStackTraceString returns an empty string when the throwable's cause chain
            // holds an UnknownHostException. In that case only the message and a trailing newline
            // are printed.
            text = text + '\n' + Log.getStackTraceString(t);
        }
        // The whole text, trace included, goes out as one println call under a single priority and
        // tag.
        Log.println(priority, tag, text);
    }

    // verbose
    public static void verbose(String tag, Throwable t, Function0<?> msg) { write(Log.VERBOSE, tag, t, msg); }
    /**
     * Every level repeats the same five overloads: throwable with supplier, throwable with any
     * value, supplier alone, value alone and throwable alone. A Kotlin lambda is a Function0, so
     * it binds to the supplier overloads at compile time. A literal null in the second position
     * matches the Throwable, Function0 and Object forms at once, so a Java caller has to cast it
     * to pick one.
     */
    public static void verbose(String tag, Throwable t, Object msg) { write(Log.VERBOSE, tag, t, msg); }
    public static void verbose(String tag, Function0<?> msg) { write(Log.VERBOSE, tag, null, msg); }
    public static void verbose(String tag, Object msg) { write(Log.VERBOSE, tag, null, msg); }
    /**
     * The throwable-only form passes no message, so its line is just a newline followed by the
     * stack trace.
     */
    public static void verbose(String tag, Throwable t) { write(Log.VERBOSE, tag, t, null); }
    /**
     * v and logVerbose behave exactly like verbose, with the same overloads and the same VERBOSE
     * priority.
     */
    public static void v(String tag, Throwable t, Function0<?> msg) { write(Log.VERBOSE, tag, t, msg); }
    public static void v(String tag, Throwable t, Object msg) { write(Log.VERBOSE, tag, t, msg); }
    public static void v(String tag, Function0<?> msg) { write(Log.VERBOSE, tag, null, msg); }
    public static void v(String tag, Object msg) { write(Log.VERBOSE, tag, null, msg); }
    public static void v(String tag, Throwable t) { write(Log.VERBOSE, tag, t, null); }
    public static void logVerbose(String tag, Throwable t, Function0<?> msg) { write(Log.VERBOSE, tag, t, msg); }
    public static void logVerbose(String tag, Throwable t, Object msg) { write(Log.VERBOSE, tag, t, msg); }
    public static void logVerbose(String tag, Function0<?> msg) { write(Log.VERBOSE, tag, null, msg); }
    public static void logVerbose(String tag, Object msg) { write(Log.VERBOSE, tag, null, msg); }
    public static void logVerbose(String tag, Throwable t) { write(Log.VERBOSE, tag, t, null); }

    // debug
    public static void debug(String tag, Throwable t, Function0<?> msg) { write(Log.DEBUG, tag, t, msg); }
    /**
     * Every method from here through logEvent writes at DEBUG priority, with the same five
     * overloads as debug. The name alone chooses nothing else.
     */
    public static void debug(String tag, Throwable t, Object msg) { write(Log.DEBUG, tag, t, msg); }
    public static void debug(String tag, Function0<?> msg) { write(Log.DEBUG, tag, null, msg); }
    public static void debug(String tag, Object msg) { write(Log.DEBUG, tag, null, msg); }
    public static void debug(String tag, Throwable t) { write(Log.DEBUG, tag, t, null); }
    public static void d(String tag, Throwable t, Function0<?> msg) { write(Log.DEBUG, tag, t, msg); }
    public static void d(String tag, Throwable t, Object msg) { write(Log.DEBUG, tag, t, msg); }
    public static void d(String tag, Function0<?> msg) { write(Log.DEBUG, tag, null, msg); }
    public static void d(String tag, Object msg) { write(Log.DEBUG, tag, null, msg); }
    public static void d(String tag, Throwable t) { write(Log.DEBUG, tag, t, null); }
    public static void e(String tag, Throwable t, Function0<?> msg) { write(Log.DEBUG, tag, t, msg); }
    public static void e(String tag, Throwable t, Object msg) { write(Log.DEBUG, tag, t, msg); }
    public static void e(String tag, Function0<?> msg) { write(Log.DEBUG, tag, null, msg); }
    public static void e(String tag, Object msg) { write(Log.DEBUG, tag, null, msg); }
    public static void e(String tag, Throwable t) { write(Log.DEBUG, tag, t, null); }
    public static void g(String tag, Throwable t, Function0<?> msg) { write(Log.DEBUG, tag, t, msg); }
    public static void g(String tag, Throwable t, Object msg) { write(Log.DEBUG, tag, t, msg); }
    public static void g(String tag, Function0<?> msg) { write(Log.DEBUG, tag, null, msg); }
    public static void g(String tag, Object msg) { write(Log.DEBUG, tag, null, msg); }
    public static void g(String tag, Throwable t) { write(Log.DEBUG, tag, t, null); }
    public static void h(String tag, Throwable t, Function0<?> msg) { write(Log.DEBUG, tag, t, msg); }
    public static void h(String tag, Throwable t, Object msg) { write(Log.DEBUG, tag, t, msg); }
    public static void h(String tag, Function0<?> msg) { write(Log.DEBUG, tag, null, msg); }
    public static void h(String tag, Object msg) { write(Log.DEBUG, tag, null, msg); }
    public static void h(String tag, Throwable t) { write(Log.DEBUG, tag, t, null); }
    /**
     * A call such as log("Tag", 42) takes the (tag, Object) form and prints 42 at DEBUG priority.
     */
    public static void log(String tag, Throwable t, Function0<?> msg) { write(Log.DEBUG, tag, t, msg); }
    public static void log(String tag, Throwable t, Object msg) { write(Log.DEBUG, tag, t, msg); }
    public static void log(String tag, Function0<?> msg) { write(Log.DEBUG, tag, null, msg); }
    public static void log(String tag, Object msg) { write(Log.DEBUG, tag, null, msg); }
    public static void log(String tag, Throwable t) { write(Log.DEBUG, tag, t, null); }
    public static void logDebug(String tag, Throwable t, Function0<?> msg) { write(Log.DEBUG, tag, t, msg); }
    public static void logDebug(String tag, Throwable t, Object msg) { write(Log.DEBUG, tag, t, msg); }
    public static void logDebug(String tag, Function0<?> msg) { write(Log.DEBUG, tag, null, msg); }
    public static void logDebug(String tag, Object msg) { write(Log.DEBUG, tag, null, msg); }
    public static void logDebug(String tag, Throwable t) { write(Log.DEBUG, tag, t, null); }
    /**
     * logLazy is no lazier than the other names. Any Function0 is invoked once, inside write, on
     * every call.
     */
    public static void logLazy(String tag, Throwable t, Function0<?> msg) { write(Log.DEBUG, tag, t, msg); }
    public static void logLazy(String tag, Throwable t, Object msg) { write(Log.DEBUG, tag, t, msg); }
    public static void logLazy(String tag, Function0<?> msg) { write(Log.DEBUG, tag, null, msg); }
    public static void logLazy(String tag, Object msg) { write(Log.DEBUG, tag, null, msg); }
    public static void logLazy(String tag, Throwable t) { write(Log.DEBUG, tag, t, null); }
    public static void logMessage(String tag, Throwable t, Function0<?> msg) { write(Log.DEBUG, tag, t, msg); }
    public static void logMessage(String tag, Throwable t, Object msg) { write(Log.DEBUG, tag, t, msg); }
    public static void logMessage(String tag, Function0<?> msg) { write(Log.DEBUG, tag, null, msg); }
    public static void logMessage(String tag, Object msg) { write(Log.DEBUG, tag, null, msg); }
    public static void logMessage(String tag, Throwable t) { write(Log.DEBUG, tag, t, null); }
    public static void logEvent(String tag, Throwable t, Function0<?> msg) { write(Log.DEBUG, tag, t, msg); }
    public static void logEvent(String tag, Throwable t, Object msg) { write(Log.DEBUG, tag, t, msg); }
    public static void logEvent(String tag, Function0<?> msg) { write(Log.DEBUG, tag, null, msg); }
    public static void logEvent(String tag, Object msg) { write(Log.DEBUG, tag, null, msg); }
    public static void logEvent(String tag, Throwable t) { write(Log.DEBUG, tag, t, null); }

    // info
    public static void info(String tag, Throwable t, Function0<?> msg) { write(Log.INFO, tag, t, msg); }
    /**
     * i and logInfo repeat these five overloads at INFO priority.
     */
    public static void info(String tag, Throwable t, Object msg) { write(Log.INFO, tag, t, msg); }
    public static void info(String tag, Function0<?> msg) { write(Log.INFO, tag, null, msg); }
    public static void info(String tag, Object msg) { write(Log.INFO, tag, null, msg); }
    public static void info(String tag, Throwable t) { write(Log.INFO, tag, t, null); }
    public static void i(String tag, Throwable t, Function0<?> msg) { write(Log.INFO, tag, t, msg); }
    public static void i(String tag, Throwable t, Object msg) { write(Log.INFO, tag, t, msg); }
    public static void i(String tag, Function0<?> msg) { write(Log.INFO, tag, null, msg); }
    public static void i(String tag, Object msg) { write(Log.INFO, tag, null, msg); }
    public static void i(String tag, Throwable t) { write(Log.INFO, tag, t, null); }
    public static void logInfo(String tag, Throwable t, Function0<?> msg) { write(Log.INFO, tag, t, msg); }
    public static void logInfo(String tag, Throwable t, Object msg) { write(Log.INFO, tag, t, msg); }
    public static void logInfo(String tag, Function0<?> msg) { write(Log.INFO, tag, null, msg); }
    public static void logInfo(String tag, Object msg) { write(Log.INFO, tag, null, msg); }
    public static void logInfo(String tag, Throwable t) { write(Log.INFO, tag, t, null); }

    // warn
    public static void warn(String tag, Throwable t, Function0<?> msg) { write(Log.WARN, tag, t, msg); }
    /**
     * w, warning and logWarning write at WARN priority. LogUtils.warn passes a String with its
     * fixed tag, which resolves to the (tag, Object) form.
     */
    public static void warn(String tag, Throwable t, Object msg) { write(Log.WARN, tag, t, msg); }
    public static void warn(String tag, Function0<?> msg) { write(Log.WARN, tag, null, msg); }
    public static void warn(String tag, Object msg) { write(Log.WARN, tag, null, msg); }
    public static void warn(String tag, Throwable t) { write(Log.WARN, tag, t, null); }
    public static void w(String tag, Throwable t, Function0<?> msg) { write(Log.WARN, tag, t, msg); }
    public static void w(String tag, Throwable t, Object msg) { write(Log.WARN, tag, t, msg); }
    public static void w(String tag, Function0<?> msg) { write(Log.WARN, tag, null, msg); }
    public static void w(String tag, Object msg) { write(Log.WARN, tag, null, msg); }
    public static void w(String tag, Throwable t) { write(Log.WARN, tag, t, null); }
    public static void warning(String tag, Throwable t, Function0<?> msg) { write(Log.WARN, tag, t, msg); }
    public static void warning(String tag, Throwable t, Object msg) { write(Log.WARN, tag, t, msg); }
    public static void warning(String tag, Function0<?> msg) { write(Log.WARN, tag, null, msg); }
    public static void warning(String tag, Object msg) { write(Log.WARN, tag, null, msg); }
    public static void warning(String tag, Throwable t) { write(Log.WARN, tag, t, null); }
    public static void logWarning(String tag, Throwable t, Function0<?> msg) { write(Log.WARN, tag, t, msg); }
    public static void logWarning(String tag, Throwable t, Object msg) { write(Log.WARN, tag, t, msg); }
    public static void logWarning(String tag, Function0<?> msg) { write(Log.WARN, tag, null, msg); }
    public static void logWarning(String tag, Object msg) { write(Log.WARN, tag, null, msg); }
    public static void logWarning(String tag, Throwable t) { write(Log.WARN, tag, t, null); }

    // error
    public static void error(String tag, Throwable t, Function0<?> msg) { write(Log.ERROR, tag, t, msg); }
    /**
     * Every method from here through recordException writes at ERROR priority. Names such as
     * logException, report and recordException only print to the log through write and send
     * nothing anywhere else.
     */
    public static void error(String tag, Throwable t, Object msg) { write(Log.ERROR, tag, t, msg); }
    public static void error(String tag, Function0<?> msg) { write(Log.ERROR, tag, null, msg); }
    public static void error(String tag, Object msg) { write(Log.ERROR, tag, null, msg); }
    public static void error(String tag, Throwable t) { write(Log.ERROR, tag, t, null); }
    public static void f(String tag, Throwable t, Function0<?> msg) { write(Log.ERROR, tag, t, msg); }
    public static void f(String tag, Throwable t, Object msg) { write(Log.ERROR, tag, t, msg); }
    public static void f(String tag, Function0<?> msg) { write(Log.ERROR, tag, null, msg); }
    public static void f(String tag, Object msg) { write(Log.ERROR, tag, null, msg); }
    public static void f(String tag, Throwable t) { write(Log.ERROR, tag, t, null); }
    public static void c(String tag, Throwable t, Function0<?> msg) { write(Log.ERROR, tag, t, msg); }
    public static void c(String tag, Throwable t, Object msg) { write(Log.ERROR, tag, t, msg); }
    public static void c(String tag, Function0<?> msg) { write(Log.ERROR, tag, null, msg); }
    public static void c(String tag, Object msg) { write(Log.ERROR, tag, null, msg); }
    public static void c(String tag, Throwable t) { write(Log.ERROR, tag, t, null); }
    public static void logError(String tag, Throwable t, Function0<?> msg) { write(Log.ERROR, tag, t, msg); }
    public static void logError(String tag, Throwable t, Object msg) { write(Log.ERROR, tag, t, msg); }
    public static void logError(String tag, Function0<?> msg) { write(Log.ERROR, tag, null, msg); }
    public static void logError(String tag, Object msg) { write(Log.ERROR, tag, null, msg); }
    public static void logError(String tag, Throwable t) { write(Log.ERROR, tag, t, null); }
    /**
     * A throwable given to any of these becomes part of the printed text through write, not a
     * separate record.
     */
    public static void logException(String tag, Throwable t, Function0<?> msg) { write(Log.ERROR, tag, t, msg); }
    public static void logException(String tag, Throwable t, Object msg) { write(Log.ERROR, tag, t, msg); }
    public static void logException(String tag, Function0<?> msg) { write(Log.ERROR, tag, null, msg); }
    public static void logException(String tag, Object msg) { write(Log.ERROR, tag, null, msg); }
    public static void logException(String tag, Throwable t) { write(Log.ERROR, tag, t, null); }
    public static void logFailure(String tag, Throwable t, Function0<?> msg) { write(Log.ERROR, tag, t, msg); }
    public static void logFailure(String tag, Throwable t, Object msg) { write(Log.ERROR, tag, t, msg); }
    public static void logFailure(String tag, Function0<?> msg) { write(Log.ERROR, tag, null, msg); }
    public static void logFailure(String tag, Object msg) { write(Log.ERROR, tag, null, msg); }
    public static void logFailure(String tag, Throwable t) { write(Log.ERROR, tag, t, null); }
    public static void failure(String tag, Throwable t, Function0<?> msg) { write(Log.ERROR, tag, t, msg); }
    public static void failure(String tag, Throwable t, Object msg) { write(Log.ERROR, tag, t, msg); }
    public static void failure(String tag, Function0<?> msg) { write(Log.ERROR, tag, null, msg); }
    public static void failure(String tag, Object msg) { write(Log.ERROR, tag, null, msg); }
    public static void failure(String tag, Throwable t) { write(Log.ERROR, tag, t, null); }
    public static void report(String tag, Throwable t, Function0<?> msg) { write(Log.ERROR, tag, t, msg); }
    public static void report(String tag, Throwable t, Object msg) { write(Log.ERROR, tag, t, msg); }
    public static void report(String tag, Function0<?> msg) { write(Log.ERROR, tag, null, msg); }
    public static void report(String tag, Object msg) { write(Log.ERROR, tag, null, msg); }
    public static void report(String tag, Throwable t) { write(Log.ERROR, tag, t, null); }
    /**
     * recordException("Tag", ex) with no message prints the same lines as error("Tag", ex).
     */
    public static void recordException(String tag, Throwable t, Function0<?> msg) { write(Log.ERROR, tag, t, msg); }
    public static void recordException(String tag, Throwable t, Object msg) { write(Log.ERROR, tag, t, msg); }
    public static void recordException(String tag, Function0<?> msg) { write(Log.ERROR, tag, null, msg); }
    public static void recordException(String tag, Object msg) { write(Log.ERROR, tag, null, msg); }
    public static void recordException(String tag, Throwable t) { write(Log.ERROR, tag, t, null); }

    /** A failed check: stops the caller with the given message. */
    public static void fail(String message) {
        // Logs nothing before throwing. The exception is unchecked, so callers need no throws
        // clause, and the message reaches whichever handler catches IllegalStateException or
        // RuntimeException.
        throw new IllegalStateException(message);
    }
}
