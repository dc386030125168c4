package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.MenuItem
import androidx.core.view.MenuItemCompat

/**
 * Tints the item's icon with the theme's control colour (?attr/colorControlNormal of [context]),
 * as the toolbar's own icons are drawn; an item without an icon, or a theme without the
 * attribute, is left as it is.
 */
fun MenuItem.tintMenuItem(context: Context) {
    val attrs = context.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.colorControlNormal))
    val tint: ColorStateList? = try {
        attrs.getColorStateList(0)
    } finally {
        attrs.recycle()
    }
    if (icon != null && tint != null) {
        MenuItemCompat.setIconTintList(this, tint)
    }
}
