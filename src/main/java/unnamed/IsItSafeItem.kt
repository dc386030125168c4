/*
 * List row for an IsItSafeItem2, keyed by its title and matching another row only when the wrapped
 * items are equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class IsItSafeItem(val item: IsItSafeItem2) : ListItem5(null)  {

    val label = item.title

    /**
     * Two rows with the same title get the same id even if their items differ.
     */
    override val itemId get() = label

    override val layoutRes get() = R.layout.view_holder_is_it_safe_item

    override fun isSameItem(other: ListItem5): Boolean  {
        return when (other) {
            is IsItSafeItem -> item == other.item
            else -> false
        }
    }

}
