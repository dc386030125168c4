/*
 * Data holder for one slide; hashCode and toString are written by hand, while equals stays the
 * data-class one over all six fields. toString prints the name Slide, not Slide6.
 */
package unnamed

data class Slide6(
    val id: Int,
    val order: Int,
    val categoryName: String,
    val headline: String,
    val imageUrl: String,
    val photoCredit: String
) {
    // Hashed and printed in the order id, categoryName, headline, order, imageUrl, photoCredit
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + headline.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + photoCredit.hashCode()
        return result
    }

    override fun toString(): String =
        "Slide(id=$id, categoryName=$categoryName, headline=$headline, order=$order, imageUrl=$imageUrl, photoCredit=$photoCredit)"
}
