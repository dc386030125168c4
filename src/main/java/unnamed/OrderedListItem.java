/*
 * A list row keyed by its order number, with a flag for drawing its marker.
 */
package unnamed;

public final class OrderedListItem extends ButtonBase {

    public final int order;
    /** Whether this row draws the item's number or bullet (the list decoration reads it). */
    public final boolean showMarker;

    /**
     * The single-argument form turns the marker on.
     */
    public OrderedListItem(int order) {
        this(order, true);
    }

    public OrderedListItem(int order, boolean showMarker) {
        this.order = order;
        this.showMarker = showMarker;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrderedListItem)) {
            return false;
        }
        OrderedListItem that = (OrderedListItem) other;
        return this.order == that.order;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.order);
    }

    @Override
    public final String toString() {
        return FormatUtils.surround(this.order, "ListItem(order=", ")");
    }
}
