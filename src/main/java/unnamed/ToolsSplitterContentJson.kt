/*
 * Gson model for a tools splitter page: a headline, a featured card, a list of cards and a titled
 * list of links. Every field is nullable and defaults to null, so keys missing from the JSON stay
 * null and readers must null-check them.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ToolsSplitterContentJson(
    @field:SerializedName("headline")
    var headline: String? = null,
    @field:SerializedName("featuredItem")
    var featuredItem: CardItem? = null,
    @field:SerializedName("cardItems")
    var cardItems:  List<CardItem>? = null,
    @field:SerializedName("listSection")
    var listSection:  ListSection? = null,
) {
    data class CardItem(
        @field:SerializedName("image") var image: String? = null,
        @field:SerializedName("headline") var headline: String? = null,
        @field:SerializedName("deck") var deck: String? = null,
        @field:SerializedName("linkText") var linkText: String? = null,
        @field:SerializedName("linkUrl") var linkUrl: String? = null,
        @field:SerializedName("showLoyaltyCharm") var showLoyaltyCharm: Boolean? = null,
    )

    data class ListItem(
        @field:SerializedName("text") var text:  String? = null,
        @field:SerializedName("url") var url:  String? = null,
    )

    /**
     * items is null when the key is absent, and an empty list for an empty JSON array.
     */
    data class ListSection(
        @field:SerializedName("title") var title: String? = null,
        @field:SerializedName("items") var items: List<ListItem>? = null,
    )
}
