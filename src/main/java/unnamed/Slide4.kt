/*
 * Data model for one slide: caption, category, headline, image details, credit and retailers. Only
 * id is non-nullable.
 */
package unnamed

data class Slide4(
    val caption: String?,
    val categoryName: String?,
    val headline: String?,
    val id: Int,
    val imageAltText: String?,
    val imageHeight: Int?,
    val imageUrl: String?,
    val imageWidth: Int?,
    val order: Int?,
    val photoCredit: String?,
    val retailers: List<Retailer>?
) {
    /**
     * Replaces the generated text, printing the name Slide followed by every property in
     * declaration order.
     */
    override fun toString(): String {
        return "Slide(caption=$caption, categoryName=$categoryName, headline=$headline, id=$id, " +
            "imageAltText=$imageAltText, imageHeight=$imageHeight, imageUrl=$imageUrl, imageWidth=$imageWidth, " +
            "order=$order, photoCredit=$photoCredit, retailers=$retailers)"
    }
}
