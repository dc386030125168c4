package unnamed

class ListItem(
    @JvmField val rank: Int,
    val key: WeekBumpieState,
    val selected: Boolean,
    val isActive: Boolean
) : ListItem5(null) {

    /**
     * Stored once as a nullable Int, so getPayload returns the same value on every call.
     */
    val boxedRank: Int? = rank

    fun getRank(): Int = rank

    /** The rank is the row's layout, as for the other home feed bumpie rows (KeyedValue). */
    override val layoutRes: Int get() = rank

    /**
     * Rank is not compared, so items that differ only in rank count as having the same content.
     */
    override fun isSameContent(other: ListItem5): Boolean {
        return other is ListItem &&
                key == other.key &&
                selected == other.selected &&
                isActive == other.isActive
    }

    /**
     * The payload is the rank.
     */
    override val payload: Any? get() = boxedRank
}
