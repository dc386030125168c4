/*
 * A child-switcher list row holding one parent user's child and its on/off flag, identified by the
 * child's id and the same as another row only when all three fields match.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class ChildSwitcherItem(
    val parentItem: User2,
    val childItem: UserChild,
    val isSwitchedOn: Boolean
) : ListItem5(null) {

    val stableId: Long? = childItem.childId

    override val itemId: Any? get() = stableId

    override val layoutRes: Int get() = R.layout.view_holder_child_switcher_child

    override fun isSameItem(item: ListItem5): Boolean =
        item is ChildSwitcherItem && parentItem == item.parentItem && childItem == item.childItem
            && isSwitchedOn == item.isSwitchedOn
}
