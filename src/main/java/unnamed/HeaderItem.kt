/*
 * List header item that uses its view type as both id and layout, and matches content by section
 * and label.
 */
package unnamed

class HeaderItem(override val viewType: Int, val section: PregnancyModuleState, val label: FeedMetadata) :
    ListItem5(null) {

    override val itemId: Any? get() = viewType

    override val layoutRes: Int get() = viewType

    override fun isSameContent(other: ListItem5): Boolean =
        other is HeaderItem && section == other.section && label == other.label


}
