/*
 * Adapts a menu item expand and collapse listener so that it receives the item after it passes
 * through the owner's wrap method, not the raw item. Each callback wraps the item and then
 * forwards it. The listener's result is returned unchanged, so the listener still decides whether
 * the expand or collapse goes ahead.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuExpandListenerWrapper implements MenuItem.OnActionExpandListener {
        public final ActionMenuItemWrapper owner;
        public final MenuItem.OnActionExpandListener listener;

        public MenuExpandListenerWrapper(ActionMenuItemWrapper owner, MenuItem.OnActionExpandListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        @Override
        public final boolean onMenuItemActionCollapse(MenuItem item) {
            MenuItem wrapped = owner.wrap(item);
            return listener.onMenuItemActionCollapse(wrapped);
        }

        @Override
        public final boolean onMenuItemActionExpand(MenuItem item) {
            MenuItem wrapped = this.owner.wrap(item);
            return listener.onMenuItemActionExpand(wrapped);
        }
    }
