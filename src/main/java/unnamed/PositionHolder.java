/*
 * Immutable holder for a single int index set at construction.
 */
package unnamed;

public final class PositionHolder {
    public final int index;

    public PositionHolder(int index) {
        this.index = index;
    }
}
