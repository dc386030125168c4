package unnamed

import android.content.Context
import android.view.MenuItem

/**
 * Wraps the support menu items of a menu, one wrapper per item, made once and cached. Split from
 * StoreHelper (R8 merged it there).
 */
open class WrappedMenuItems {
    var store: Any? = null
    var holder: Any? = null

    constructor(context: Context) {
        holder = context
    }

    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is CompatMenuItem) {
            // The cache is created on first use, so each item always maps to the same wrapper.
            if (store == null) {
                store = androidx.collection.SimpleArrayMap<MenuItem, MenuItem>()
            }

            var wrapped = (store as androidx.collection.SimpleArrayMap<MenuItem, MenuItem>).get(item)
            if (wrapped == null) {
                wrapped = CompatMenuItemWrapper(holder as Context, item)
                (store as androidx.collection.SimpleArrayMap<MenuItem, MenuItem>).put(item, wrapped)
            }

            return wrapped
        }

        return item
    }
}
