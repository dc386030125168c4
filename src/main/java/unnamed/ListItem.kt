package unnamed

class ListItem(
    @JvmField val rank: Int,
    val key: WeekBumpieState,
    val selected: Boolean,
    val isActive: Boolean
) : AdapterItem(null) {

    /**
     * Stored once as a nullable Int, so getPayload returns the same value on every call.
     */
    val boxedRank: Int? = rank

    override fun getRank(): Int = rank

    /**
     * Rank is not compared, so items that differ only in rank count as having the same content.
     */
    override fun hasSameContent(other: AdapterItem): Boolean {
        return other is ListItem &&
                key == other.key &&
                selected == other.selected &&
                isActive == other.isActive
    }

    /**
     * The payload is the rank.
     */
    override fun getPayload(): Int? = boxedRank
}
