package unnamed;

import android.util.Log;

import kotlinx.serialization.UnknownFieldException;

/**
 * The throw helpers that argument and state checks call when a check fails: each throws the
 * exception its caller's check stands for, with the caller's message and value. log only writes a
 * warning. An instance (with its kind) is held by GuardedInputStream as its error handler.
 */
public final class EventFilterLambda {

    public final int kind;

    public EventFilterLambda(int kind) {
        this.kind = kind;
    }

    public static void log(String message) {
        Log.w("FenveTix", message);
    }

    /** A type's bounds or arguments are not valid. */
    public static void throwInvalid() {
        throw new IllegalArgumentException();
    }

    /** An argument is not valid. */
    public static void fail() {
        throw new IllegalArgumentException();
    }

    /** A negative count was asked for. */
    public static void reportMissing() {
        throw new IllegalArgumentException();
    }

    /** The object is of no type this code can handle. */
    public static void onUnsupportedType() {
        throw new IllegalArgumentException("Unsupported type");
    }

    /** A serialized element index the descriptor does not know. */
    public static void unknownIndex(int index) {
        throw new UnknownFieldException(index);
    }

    public static void reportInvalidState(int value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void reportUnexpected(int value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void reportValue(String message, float value) {
        throw new IllegalArgumentException(message + value);
    }

    public static void reportError(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
