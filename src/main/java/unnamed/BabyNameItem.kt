/*
 * Wraps a BabyName as a list row whose id is the name's id; two rows match when their names are
 * equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class BabyNameItem(val item: BabyName) : ListItem5(null) {

    override val itemId: Any? get() = item.id

    override val layoutRes: Int get() = R.layout.view_holder_baby_names_list_item

    override fun isSameItem(other: ListItem5): Boolean =
            other is BabyNameItem && other.item == item
}
