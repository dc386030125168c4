package unnamed;

/**
 * Order of a sort key.
 *
 */
public enum SortOrder {
    /**
     * Two orders only; no unsorted value exists.
     */
    ASCENDING, DESCENDING
}
