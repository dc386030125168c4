/*
 * Describes a list header for category entries. Its layout id doubles as its item id, so any two
 * such headers count as the same item and differ only by their categories map.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class IsItSafeCategoryHeaderItem(val categories: Map<*, *>) : ListItem5(null) {
    override fun isSameContent(other: ListItem5): Boolean = other is IsItSafeCategoryHeaderItem && this.categories == other.categories

    override val itemId: Any get() = R.layout.view_holder_is_it_safe_category_header

    override val layoutRes: Int get() = R.layout.view_holder_is_it_safe_category_header
}
