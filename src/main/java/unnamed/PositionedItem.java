/*
 * A list item that stores one fixed integer index.
 */
package unnamed;

public final class PositionedItem extends ListItemBase {
    public final int index;

    public PositionedItem(int i) {
        this.index = i;
    }
}
