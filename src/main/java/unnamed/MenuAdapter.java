/*
 * Lists a menu's visible items but leaves out its expanded item. selectedIndex holds that item's
 * position in visibleItems, or -1 when there is none or it is not visible. getCount and getItem
 * skip that slot, and notifyDataSetChanged recomputes it before the views refresh.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    public final ListMenuPresenter host;
    public int selectedIndex = -1;

    public MenuAdapter(ListMenuPresenter presenter) {
        this.host = presenter;
        updateSelectedIndex();
    }

    /**
     * Items are matched by identity rather than equals, and the search stops at the first match.
     */
    public final void updateSelectedIndex() {
        MenuItemImpl item = this.host.menu.expandedItem;
        if (item != null) {
            this.host.menu.ensureItems();
            ArrayList<MenuItemImpl> items = this.host.menu.visibleItems;
            int count = items.size();
            for (int i = 0; i < count; i++) {
                if (((MenuItemImpl) items.get(i)) == item) {
                    this.selectedIndex = i;
                    return;
                }
            }
        }
        this.selectedIndex = -1;
    }

    public final MenuItemImpl getItem(int position) {
        int newPosition = position;
        this.host.menu.ensureItems();
        ArrayList<MenuItemImpl> items = this.host.menu.visibleItems;
        this.host.getClass();
        // Positions at or after the hidden slot shift by one: with items A, B, C, D and C expanded
        // at index 2, position 2 returns D.
        if (this.selectedIndex >= 0 && position >= this.selectedIndex) {
            newPosition = position + 1;
        }
        return (MenuItemImpl) items.get(newPosition);
    }

    public final int getCount() {
        this.host.menu.ensureItems();
        int adapterCount = this.host.menu.visibleItems.size();
        this.host.getClass();
        if (this.selectedIndex >= 0) {
            adapterCount--;
        }
        return adapterCount;
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (convertView == null) {
            // A view is inflated only when none is recycled; either way the view must be a
            // MenuItemView.
            itemView = this.host.inflater.inflate(R.layout.abc_list_menu_item_layout, parent, false);
        } else {
            itemView = convertView;
        }
        ((MenuItemView) itemView).initialize(getItem(position));
        return itemView;
    }

    public final void notifyDataSetChanged() {
        updateSelectedIndex();
        super.notifyDataSetChanged();
    }
}
