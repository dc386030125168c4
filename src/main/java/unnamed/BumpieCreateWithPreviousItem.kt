package unnamed

/**
 * The bumpie promo row when a bumpie was taken before (home feed and brain break): the previous
 * bumpie with its streak and share counts, whether the loyalty program is on (the row shows its
 * charm then) and whether the user opted in. The row's layout is given by the list that adds it.
 */
class BumpieCreateWithPreviousItem(
    @JvmField val layout: Int,
    @JvmField val data: WithPreviousBumpie,
    @JvmField val loyaltyVisible: Boolean,
    @JvmField val isOptedIn: Boolean,
) : ListItem5(null) {

    override val layoutRes: Int get() = layout

    /** The layout is not compared; the bumpie state and both flags must match. */
    override fun isSameItem(other: ListItem5): Boolean =
        other is BumpieCreateWithPreviousItem && data == other.data &&
            loyaltyVisible == other.loyaltyVisible && isOptedIn == other.isOptedIn
}
