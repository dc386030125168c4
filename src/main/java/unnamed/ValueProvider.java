package unnamed;

/**
 * Adds an untyped getValue() to ValueSource, so callers have to cast the result.
 */
public interface ValueProvider extends ValueSource {
    Object getValue();
}
