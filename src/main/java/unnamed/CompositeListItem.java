/*
 * A list item that aggregates child ListItem2 entries. rebuild caches the child count, the summed
 * total size, a sorted copy of the children and whether any child is flagged. getTotalSize and
 * hasAnyFlagged return these cached values, so they reflect the children only as of the last
 * rebuild. update forwards to each child in insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

public abstract class CompositeListItem extends ListItem2 {
    public boolean hasFlagged;

    public final ArrayList children;
    /**
     * Filled only by rebuild, ordered by the key from ListItemSortKey(0); the children list itself
     * keeps its own order.
     */
    public final ArrayList sortedChildren;
    public int count = 0;
    public int totalSize = 0;

    public CompositeListItem() {
        this.children = new ArrayList();
        this.sortedChildren = new ArrayList();
    }

    @Override
    public final int getTotalSize() {
        return this.totalSize;
    }

    @Override
    public final void update() {
        for (ListItem2 listItem : (ArrayList<ListItem2>) this.children) {
            listItem.update();
        }
    }

    @Override
    public final boolean hasAnyFlagged() {
        return this.hasFlagged;
    }

    // Recomputes the count, the total size, the sorted copy and the flagged state from the children.
    public final void rebuild() {
        ArrayList arrayList = this.children;
        this.count = arrayList.size();
        this.totalSize = 0;
        for (ListItem2 listItem : (ArrayList<ListItem2>) arrayList) {
            this.totalSize = this.totalSize + listItem.getTotalSize();
        }
        ArrayList arrayList2 = this.sortedChildren;
        // Clearing first stops entries from an earlier rebuild from staying behind next to the
        // fresh copy.
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        arrayList2.sort(Comparator.comparingInt(new ListItemSortKey(0)));
        // Reset before scanning, so a rebuild with no flagged child clears an earlier true.
        this.hasFlagged = false;
        for (ListItem2 listItem : (ArrayList<ListItem2>) arrayList) {
            if (listItem.hasAnyFlagged()) {
                this.hasFlagged = true;
                // One flagged child is enough, so the scan stops at the first one.
                break;
            }
        }
    }
}
