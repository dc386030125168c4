package unnamed

class HeaderItem(val viewType: Int, val section: PregnancyModuleState, val label: FeedMetadata) :
    ListItem5(null) {

    /**
     * The view type doubles as the item id, so headers sharing a view type count as the same item.
     */
    override fun getItemId(): Any? = viewType

    override fun getViewType(): Int = viewType

    override fun isSameContent(other: ListItem5): Boolean =
        other is HeaderItem && section == other.section && label == other.label


}
