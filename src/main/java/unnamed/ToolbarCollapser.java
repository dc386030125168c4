/*
 * Runnable that acts on a Toolbar by mode. Mode 0 collapses the action view of the item held in
 * the toolbar's M holder, when there is one; any other mode calls the toolbar's m().
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapser implements Runnable {
    public final int mode;
    public final Toolbar toolbar;

    public ToolbarCollapser(Toolbar toolbar, int i) {
        this.mode = i;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Toolbar toolbar = this.toolbar;
        switch (i) {
            case 0:
                ExpandableMenuItem item = null;
                ExpandedItemHolder holder = toolbar.M;
                if (holder != null) {
                    item = holder.expandedItem;
                }
                // Nothing happens when the holder is missing or holds no item.
                if (item != null) {
                    item.collapseActionView();
                    break;
                }
                break;
            default:
                toolbar.m();
                break;
        }
    }
}
