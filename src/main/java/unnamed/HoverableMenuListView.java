/*
 * List view for popup menus. It reports hover changes between menu entries to an optional listener
 * and maps the horizontal D-pad keys to opening and closing submenus. Hover positions are
 * translated past any header rows before entries are looked up in the wrapped MenuListAdapter.
 * Enter and exit callbacks are sent only when the hovered entry changes. Key handling acts only
 * when a row is selected, and every other event falls through to the base list view.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class HoverableMenuListView extends PopupListView {
    public MenuHoverListener hoverListener;
    public final int submenuCloseKey;
    public final int submenuOpenKey;
    public MenuEntry hoveredItem;

    public HoverableMenuListView(Context context, boolean hoverEnabled) {
        super(context, hoverEnabled);
        // 21 and 22 are the left and right D-pad keys, swapped for right-to-left layouts
        if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
            this.submenuOpenKey = 21;
            this.submenuCloseKey = 22;
        } else {
            this.submenuOpenKey = 22;
            this.submenuCloseKey = 21;
        }
    }

    @Override
    public final boolean onHoverEvent(MotionEvent e) {
        int position;
        // Hover tracking runs only when a listener is set, but the event is always passed on to
        // the base class afterwards.
        if (this.hoverListener != null) {
            int headersCount;
            ListAdapter adapter = getAdapter();
            MenuListAdapter wrapped;
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
                headersCount = headerAdapter.getHeadersCount();
                wrapped = (MenuListAdapter) headerAdapter.getWrappedAdapter();
            } else {
                wrapped = (MenuListAdapter) adapter;
                headersCount = 0;
            }
            MenuEntry hovered = null;
            // Action 10 is MotionEvent.ACTION_HOVER_EXIT, and -1 is the invalid position, so both
            // leave nothing hovered. Header rows are subtracted first: with one header, a pointer
            // over row 3 hovers entry 2.
            if (e.getAction() != 10 && (position = pointToPosition((int) e.getX(), (int) e.getY())) != -1 && (position -= headersCount) >= 0 && position < wrapped.getCount()) {
                hovered = wrapped.getItem(position);
            }
            MenuEntry previous = this.hoveredItem;
            // The exit for the old entry is sent before the enter for the new one. The field is
            // updated in between, so a listener sees the new state on enter.
            if (previous != hovered) {
                PopupMenuModel menuBuilder = wrapped.menuBuilder;
                if (previous != null) {
                    this.hoverListener.onItemHoverExit(menuBuilder, previous);
                }
                this.hoveredItem = hovered;
                if (hovered != null) {
                    this.hoverListener.onItemHoverEnter(menuBuilder, hovered);
                }
            }
        }
        return super.onHoverEvent(e);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        ListMenuItemView listMenuItemView = (ListMenuItemView) getSelectedView();
        // The open key is consumed even when the selected item is disabled or has no submenu; only
        // an enabled item with a submenu is clicked.
        if (listMenuItemView != null && keyCode == this.submenuOpenKey) {
            if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
                performItemClick(listMenuItemView, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        }
        if (listMenuItemView != null && keyCode == this.submenuCloseKey) {
            // The close key clears the selection and closes the owning menu with false, unwrapping
            // a header adapter the same way as hover handling does.
            setSelection(-1);
            ListAdapter adapter = getAdapter();
            (adapter instanceof HeaderViewListAdapter ? (MenuListAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (MenuListAdapter) adapter).menuBuilder.close(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void setHoverListener(MenuHoverListener hoverListener) {
        this.hoverListener = hoverListener;
    }
}
