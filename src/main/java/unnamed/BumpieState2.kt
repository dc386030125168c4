package unnamed

internal class BumpieState(
    val id: Int,
    val bumpie: BumpieItem,
    val isFirst: Boolean,
    val isSecond: Boolean
) : ListItem2(null) {
    val contentId: Int? = id

    /**
     * Identity compares bumpie and both flags but not id. id only feeds contentKey and itemId.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean =
        other is BumpieState &&
                this.bumpie == other.bumpie &&
                this.isFirst == other.isFirst &&
                this.isSecond == other.isSecond

    override fun contentKey(): Any? = contentId

    override fun itemId(): Int = id
}
