package unnamed

internal class BumpieRowItem(
    val id: Int,
    val bumpie: Bumpie,
    val isFirst: Boolean,
    val isSecond: Boolean
) : ListItem2(null) {
    val contentId: Int? = id

    /**
     * Identity compares bumpie and both flags but not id. id only feeds the payload and itemId.
     */
    override fun isSameItem(other: ListItem5): Boolean =
        other is BumpieRowItem &&
                this.bumpie == other.bumpie &&
                this.isFirst == other.isFirst &&
                this.isSecond == other.isSecond

    override val payload: Any? get() = contentId

    override val itemId: Any? get() = id
}

/**
 * The bumpie image row when a bumpie was taken before (home feed and brain break), as KeyedValue is
 * for the row without one: the week's bumpie state (this and the previous week's bumpie, the
 * holder's current item) and the two loyalty flags (program on, user
 * opted in). The layout is given by the list that adds it.
 */
class BumpieState2(
    @JvmField val layout: Int,
    @JvmField val currentItem: WithPreviousBumpie2,
    @JvmField val isLoyaltyProgramEnabled: Boolean,
    @JvmField val isOptedIn: Boolean,
) : ListItem5(null) {

    override val layoutRes: Int get() = layout

    /** The layout is not compared; the bumpie state and both flags must match. */
    override fun isSameItem(other: ListItem5): Boolean =
        other is BumpieState2 && currentItem == other.currentItem &&
            isLoyaltyProgramEnabled == other.isLoyaltyProgramEnabled &&
            isOptedIn == other.isOptedIn
}
