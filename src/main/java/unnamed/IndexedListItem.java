/*
 * List item that extends ListItem5 with an index, stored both as an int and as a boxed Integer,
 * and that reports itself compatible with any other ListItem5.
 */
package unnamed;

import java.util.List;

public class IndexedListItem extends ListItem5 {

    public final int index;
    public final Integer indexValue;

    public IndexedListItem(int index, List items) {
        super(items);
        this.index = index;
        this.indexValue = index;
    }

    public boolean isCompatibleWith(ListItem5 other) {
        return true;
    }

    public final int getIndex() {
        return this.index;
    }

    public final Object getIndexObject() {
        return this.indexValue;
    }
}
