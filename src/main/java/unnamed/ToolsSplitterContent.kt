/*
 * Groups a headline, one featured card, more cards and an optional list section.
 */
package unnamed

data class ToolsSplitterContent(
    val type: ToolsSplitterType,
    val headline: String,
    val featuredItem: CardItem,
    val cardItems: List<CardItem>,
    val listSection: ListSection?,
)
