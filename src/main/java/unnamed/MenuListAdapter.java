/*
 * Adapts a menu's items to a list, either only the items not shown as actions or all visible
 * items, while hiding the menu's expanded item. findExpandedIndex locates that item among the
 * non-action items and stores its position; getCount then reports one item fewer and getItem skips
 * over that position. The index is recomputed in the constructor and on each notifyDataSetChanged,
 * so it follows changes to the menu.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuListAdapter extends BaseAdapter {
    public final boolean overflowOnly;
    public final MenuModel menu;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public boolean forceShowIcon;
    /**
     * Position of the hidden expanded item, or -1 when none is hidden.
     */
    public int expandedIndex = -1;

    public MenuListAdapter(MenuModel menu, LayoutInflater inflater, boolean overflowOnly, int itemLayoutRes) {
        this.overflowOnly = overflowOnly;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        findExpandedIndex();
    }

    public final void findExpandedIndex() {
        MenuModel menu = this.menu;
        MenuItemModel expandedItem = menu.expandedItem;
        if (expandedItem != null) {
            // Action flags are refreshed first so the non-action list is current before it is
            // searched; items are matched by identity.
            menu.flagActionItems();
            ArrayList<MenuItemModel> nonActionItems = menu.nonActionItems;
            int size = nonActionItems.size();
            for (int i = 0; i < size; i++) {
                if (nonActionItems.get(i) == expandedItem) {
                    this.expandedIndex = i;
                    return;
                }
            }
        }
        this.expandedIndex = -1;
    }

    @Override // android.widget.Adapter
    public final MenuItemModel getItem(int i) {
        ArrayList<MenuItemModel> items;
        MenuModel menu = this.menu;
        boolean overflowOnly = this.overflowOnly;
        if (overflowOnly) {
            menu.flagActionItems();
            items = menu.nonActionItems;
        } else {
            items = menu.getVisibleItems();
        }
        int expandedIndex = this.expandedIndex;
        // Positions at or past the hidden item shift up by one. Example: with expandedIndex 2,
        // position 1 returns item 1 and position 2 returns item 3.
        if (expandedIndex >= 0 && i >= expandedIndex) {
            i++;
        }
        return items.get(i);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ArrayList<MenuItemModel> items;
        MenuModel menu = this.menu;
        boolean overflowOnly = this.overflowOnly;
        if (overflowOnly) {
            menu.flagActionItems();
            items = menu.nonActionItems;
        } else {
            items = menu.getVisibleItems();
        }
        if (this.expandedIndex < 0) {
            return items.size();
        }
        return items.size() - 1;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
        }
        int groupId = getItem(i).groupId;
        int previousIndex = i - 1;
        // The first row compares its group with itself, so it never gets a divider.
        int previousGroupId = previousIndex >= 0 ? getItem(previousIndex).groupId : groupId;
        ListMenuItemView itemView = (ListMenuItemView) view;
        // A divider separates items of different groups
        itemView.setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && groupId != previousGroupId);
        MenuItemViewBinder itemBinder = (MenuItemViewBinder) view;
        if (this.forceShowIcon) {
            itemView.setForceShowIcon(true);
        }
        itemBinder.bind(getItem(i));
        return view;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // The index is refreshed before listeners are told, so rows re-queried afterwards use the
        // new position.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }
}
