package unnamed;

/**
 * Adds an untyped getValue() to the graph's provider type (Provider3), so callers have to cast the result.
 */
public interface ValueProvider extends Provider3 {
    Object getValue();
}
