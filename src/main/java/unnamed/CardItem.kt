/*
 * Holds one card's image, texts, link and loyalty-charm flag.
 */
package unnamed

data class CardItem(
    val imageUrl: String,
    val title: String,
    val description: String,
    val linkText: String,
    val linkUrl: String,
    val showLoyaltyCharm: Boolean
)
