package unnamed

/**
 * One row of a diffing recycler list (BaseDiffAdapter). Its view type is the layout resource to
 * inflate. [items] carries the row's child items, if any.
 * A row is the same item as another when its type and key ([itemId], by default the layout) match;
 * [isSameItem] and [isSameContent] answer the finer questions, and [payload] is handed to a
 * partial rebind.
 */
abstract class ListItem5(val items: List<*>?) {

    /** The layout resource of the row. */
    open val layoutRes: Int?
        get() = null

    /** The view type: the layout to inflate for this row. */
    open val viewType: Int
        get() = layoutRes ?: throw IllegalStateException("${javaClass.name} declares no layout")

    /** The row's key among the rows of its type. */
    open val itemId: Any?
        get() = viewType

    /** Extra data for a partial rebind; null rebinds the whole row. */
    open val payload: Any?
        get() = null

    open fun isSameItem(other: ListItem5): Boolean = itemId == other.itemId

    /** Unless a row says otherwise, only an equal row shows the same content. */
    open fun isSameContent(other: ListItem5): Boolean = this == other

    open fun viewType(): Int = viewType

    open fun itemType(): Int = viewType

    open fun itemKey(): Any? = itemId

    open fun hasSameContent(other: ListItem5): Boolean = isSameContent(other)
}
