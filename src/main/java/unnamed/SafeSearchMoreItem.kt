/*
 * List row for a topic and its expanded state, bound to a fixed layout.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

internal class SafeSearchMoreItem(val topic: String, val isExpanded: Boolean) : ListItem2(null) {
    val layoutId: Int? = R.layout.view_holder_is_it_safe_search_more

    override val layoutRes: Int? = R.layout.view_holder_is_it_safe_search_more

    /**
     * Expansion counts: toggling isExpanded makes the row a different item.
     */
    override fun isSameItem(other: ListItem2): Boolean = other is SafeSearchMoreItem && topic == other.topic && isExpanded == other.isExpanded

    override val payload: Any?
        get() = layoutId
}
