/*
 * List item whose id is its layout resource, so items with the same layout share an id. Its
 * content counts as equal only when key, selected flag and payload all match.
 */
package unnamed

import androidx.annotation.LayoutRes

class KeyedListItem(
    @get:LayoutRes override val layoutRes: Int,
    val key: String,
    val selected: Boolean,
    override val payload: Any,
    keywords: List<String>? = null
) : ListItem5(keywords) {

    override val itemId: Any = layoutRes

    override fun isSameContent(other: ListItem5): Boolean =
        other is KeyedListItem && key == other.key && selected == other.selected && payload == other.payload
}
