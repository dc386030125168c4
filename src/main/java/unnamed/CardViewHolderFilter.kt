package unnamed

/**
 * A view-holder filter of the tools grid's decorations: [ICON_ITEMS] keeps the icon rows
 * (IconItemViewHolder), the ones NewLabelDecoration may badge.
 */
class CardViewHolderFilter private constructor() : (Any?) -> Boolean {

    override fun invoke(holder: Any?): Boolean = holder is IconItemViewHolder

    companion object {
        @JvmField
        val ICON_ITEMS = CardViewHolderFilter()
    }
}
