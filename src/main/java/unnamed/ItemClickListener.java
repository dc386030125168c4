/*
 * Click listener for a child switcher row. On each click it reads the holder's current item and
 * passes that item's parent and child items to the stored two-argument callback.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final ChildSwitcherViewHolder holder;
    public final Function2 callback;

    public ItemClickListener(ChildSwitcherViewHolder holder, Function2 function2, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.callback = function2;
    }

    @Override
    public final void onClick(View it) {
        // The item is read at click time rather than at construction, so a holder rebound to
        // another item reports that item.
        ChildSwitcherViewHolder holder = this.holder;
        // Both branches run the same steps and kind only selects which one; a null item makes the
        // click do nothing.
        switch (this.kind) {
            case 0:
                ChildSwitcherItem childSwitcherItem = (ChildSwitcherItem) holder.item;
                if (childSwitcherItem != null) {
                    this.callback.invoke(childSwitcherItem.getParentItem(), childSwitcherItem.getChildItem());
                    return;
                }
                return;
            default:
                ChildSwitcherItem childSwitcherItem2 = (ChildSwitcherItem) holder.item;
                if (childSwitcherItem2 != null) {
                    this.callback.invoke(childSwitcherItem2.getParentItem(), childSwitcherItem2.getChildItem());
                    return;
                }
                return;
        }
    }
}
