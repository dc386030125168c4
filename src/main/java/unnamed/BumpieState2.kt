package unnamed

internal class BumpieRowItem(
    val id: Int,
    val bumpie: BumpieItem,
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
