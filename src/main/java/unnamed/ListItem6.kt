/*
 * A list item whose identity is its Int id, and whose content matches another ListItem6 only when
 * both items and category are equal.
 */
package unnamed

class ListItem6(id: Int, items: List<*>, private val category: Story) : ListItem5(items) {
    private val id = id
    private val itemKey: Any = id
    override fun isSameContent(other: ListItem5): Boolean {
        return other is ListItem6 && items == other.items && category == other.category
    }

    public override val itemId: Any get() {
        return itemKey
    }

    fun getId(): Int {
        return id
    }
}
