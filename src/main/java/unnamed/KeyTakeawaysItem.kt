/*
 * List item that wraps one key takeaways model and uses a fixed layout.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class KeyTakeawaysItem(val item: KeyTakeaways) : ListItem5(null) {
    // The layout id doubles as the item's diff key
    val key: Int? = R.layout.view_holder_article_key_takeaways

    override val layoutRes: Int
        get() = R.layout.view_holder_article_key_takeaways

    override fun isSameItem(other: ListItem5): Boolean {
        return other is KeyTakeawaysItem && item == other.item
    }

    /**
     * Every instance reports the same id, the layout id, so only isSameItem tells two instances
     * apart.
     */
    override val itemId: Any? get() = key
}
