package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Argument, state and null checks. Each throws when its condition fails and otherwise returns
 * (the checked value, where there is one).
 */
public final class Checks {

    private Checks() {
    }

    /** Throws IllegalArgumentException when expression is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalStateException when expression is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Throws NullPointerException with message when reference is null. */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** The same as checkNotNull. */
    public static <T> T requireNotNullWithMessage(T reference, String message) {
        return checkNotNull(reference, message);
    }

    /** Throws IllegalArgumentException when value is null. */
    public static void notNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    /** The same as notNull. */
    public static void validate(Object value) {
        notNull(value);
    }

    /** Always throws IllegalArgumentException with message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Thrown where a when over a closed set of values met none of them. */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    /** The same as noWhenBranchMatched. */
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
