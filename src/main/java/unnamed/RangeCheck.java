package unnamed;

/**
 * Checks whether an index is in range, see {@link #isInRange(int)}.
 */
public interface RangeCheck {

    /**
     * Checks whether the given index is in range.
     *
     * @param index index.
     *
     * @return true if the index is in range.
     */
    boolean isInRange(int index);
}
