package unnamed

/**
 * Every field is nullable with a null default, so any key missing from the JSON leaves that field
 * null.
 */
data class ToolsSplitterContentJson(
    @field:JsonName("headline")
    var headline: String? = null,
    @field:JsonName("featuredItem")
    var featuredItem: CardItem? = null,
    @field:JsonName("cardItems")
    var cardItems:  List<CardItem>? = null,
    @field:JsonName("listSection")
    var listSection:  ListSection? = null,
) {
    data class CardItem(
        @field:JsonName("image") var image: String? = null,
        @field:JsonName("headline") var headline: String? = null,
        @field:JsonName("deck") var deck: String? = null,
        @field:JsonName("linkText") var linkText: String? = null,
        @field:JsonName("linkUrl") var linkUrl: String? = null,
        @field:JsonName("showLoyaltyCharm") var showLoyaltyCharm: Boolean? = null,
    )

    data class ListItem(
        @field:JsonName("text") var text:  String? = null,
        @field:JsonName("url") var url:  String? = null,
    )

    data class ListSection(
        @field:JsonName("title") var title: String? = null,
        @field:JsonName("items") var items: List<ListItem>? = null,
    )
}
