/*
 * List item wrapping an ad request and the view creator for one view type, which also serves as
 * stable id and layout resource.
 */
package unnamed

class AdViewHolderItem(
    override val viewType: Int,
    val adRequest: AdItem,
    val adViewFactory: ItemViewCreator,
    payloads: List<Any>
) : ListItem5(payloads) {

    val viewTypeId = viewType

    override fun isSameItem(item: ListItem5): Boolean {
        // Two ad items match only when their requests are equal and their factories share an id.
        return item is AdViewHolderItem &&
                adRequest == item.adRequest &&
                adViewFactory.id == item.adViewFactory.id
    }

    override val itemId: Any get() = viewTypeId

    override val layoutRes: Int get() = viewType

    override fun toString(): String =
        "AdViewHolderItem(adRequest=$adRequest, adViewFactory=${adViewFactory.id})"
}
