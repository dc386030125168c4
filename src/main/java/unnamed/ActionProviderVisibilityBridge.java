/*
 * Relays visibility changes from an Android ActionProvider to the menu that owns the item: once a
 * holder is attached, any change marks the menu model stale and calls its notifyChanged(true).
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityBridge implements ActionProvider.VisibilityListener {
    public ActionProviderVisibilityBridge(MenuItemWrapper menuItem, ActionProvider res) {
        actionProvider = res;
    }

    public NotificationParams holder;
    public final ActionProvider actionProvider;

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        // Until holder is set, visibility changes are ignored.
        var h = holder;
        if (h != null) {
            var menuItem = (MenuEntry) h.data;
            // Force visibility change
            MenuModel helper = menuItem.menu;
            helper.stale = true;
            helper.notifyChanged(true);
        }
    }
}
