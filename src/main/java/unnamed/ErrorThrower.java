/*
 * Every helper returns void, yet each path through it throws. Most helpers build the message by
 * appending values to the given text in order, with no separators; for example, message "Bad index
 * " with value 3 gives "Bad index 3". A null value appears as the text null.
 */
package unnamed;

import com.apollographql.apollo3.exception.JsonDataException;

import java.io.IOException;
import java.security.GeneralSecurityException;

import kotlin.NoWhenBranchMatchedException;

/**
 * The app's throw helpers: each throws the exception its name says, so callers can end a branch
 * that must not be reached or report a malformed value.
 */
public final class ErrorThrower {
    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast is erased at runtime, so the original Throwable is thrown unchanged and callers
        // need no throws clause. The RuntimeException return type lets callers write throw
        // sneakyThrow(...) to end a branch.
        throw (T) th;
    }

    public static void throwOutOfMemory() {
        throw new OutOfMemoryError();
    }

    public static void throwIOExceptionWithIndex(int value, String message) {
        // Example: value 4 with message "Bad byte at " gives an IOException reading "Bad byte at
        // 4", thrown without a throws clause.
        throw sneakyThrow(new IOException(new StringBuilder(message).append(value).toString()));
    }

    public static void throwIllegalArgumentFormatted(Object first, Object second, Object third) {
        // The three values are joined with no separators; the leading empty string makes + build a
        // String even when first is not one.
        throw new IllegalArgumentException("" + first + second + third);
    }

    public static void throwIllegalArgumentWithValue(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalArgumentWithTwoValues(Object value, String message, Object suffix) {
        // Example: value 5, message "Size " and suffix " too big" give "Size 5 too big".
        throw new IllegalArgumentException(new StringBuilder(message).append(value).append(suffix).toString());
    }

    public static void throwIllegalArgumentWithFourValues(Object first, String message, Object second, Object third, Object fourth) {
        // The message comes first, then the four values in the order given.
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwIOException(String message) {
        throw sneakyThrow(new IOException(message));
    }

    public static void throwIllegalArgumentWithDouble(String message, double value) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalStateWithCause(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    public static void throwJsonDataAtPath(StringBuilder message, Object path) {
        // The caller's builder is changed in place. For example, "Expected a string" with path $.a
        // becomes "Expected a string at path $.a".
        message.append((Object) " at path ");
        message.append(path);
        throw new JsonDataException(message.toString());
    }

    public static void throwRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    /**
     * These four helpers all throw the same NoWhenBranchMatchedException with no message.
     */
    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    /** A view binding's "Missing required view with ID: ..." failure. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** A value the caller has no case for. */
    public static void fail() {
        throw new IllegalStateException();
    }

    /** The message comes first and the token is appended. */
    public static void fail(Object token, String message) {
        // Example: token 7 with message "Bad code: " gives "Bad code: 7".
        throw new IllegalArgumentException(message + token);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIOExceptionWithValue(Object value, String message) throws IOException {
        // Unlike the other IOException helpers, this one declares IOException, so its callers must
        // catch or declare it.
        throw new IOException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalStateWithFourValues(Object first, String message, Object second, Object third, Object fourth) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwGeneralSecurity(String message) {
        // GeneralSecurityException is checked, so it also goes through sneakyThrow.
        throw sneakyThrow(new GeneralSecurityException(message));
    }

    public static void throwJsonDataExceptionAtPath(StringBuilder message, Object path) {
        message.append((Object) " at path ");
        message.append(path);
        // This helper behaves exactly like throwJsonDataAtPath and also appends to the caller's
        // builder.
        throw new JsonDataException(message.toString());
    }

    public static void throwIllegalStateWithValue(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalArgumentBuilt(Object first, String message, Object second, Object third, Object fourth) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwIllegalStateWithValueMessage(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }
}
