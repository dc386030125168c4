/*
 * A list item whose item id is its layout id and whose identity check compares only kind and flag.
 */
package unnamed

class CardState(
    private val layoutId: Int,
    private val kind: Article2,
    private val flag: Boolean,
): ListItem5(null) {
    /**
     * layoutId is not compared here, although itemId uses it.
     */
    override fun isSameItem(other: ListItem5): Boolean = other is CardState
            && kind == other.kind
            && flag == other.flag

    override val layoutRes: Int get() = layoutId

    override val itemId: Any get() = layoutId
}
