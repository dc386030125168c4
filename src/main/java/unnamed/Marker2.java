package unnamed;

/**
 * Marker annotation without members; it carries no values.
 */
public @interface Marker2 {
}
