/*
 * Holds the display data for one bounty offer. Equality, hashing and text form are written out by
 * hand, so they replace what the data class would generate. Two offers are equal only when all
 * nine properties match, and the hash is built from the same nine properties.
 */
package unnamed

data class BountyOffer3(
    val bodyCopy: String,
    val buttonText: String,
    val id: Int,
    val logoImgUrl: String,
    val sortOrder: Int,
    val thumbnailImgUrl: String,
    val title: String,
    val trackingUrl: String,
    val isPreviewOffer: Boolean
) : DataModel{
    /**
     * Checks the nine properties in declaration order and returns false at the first one that
     * differs. For example, two offers that differ only in isPreviewOffer pass eight checks and
     * fail on the last one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BountyOffer3) return false

        if (bodyCopy != other.bodyCopy) return false
        if (buttonText != other.buttonText) return false
        if (id != other.id) return false
        if (logoImgUrl != other.logoImgUrl) return false
        if (sortOrder != other.sortOrder) return false
        if (thumbnailImgUrl != other.thumbnailImgUrl) return false
        if (title != other.title) return false
        if (trackingUrl != other.trackingUrl) return false
        if (isPreviewOffer != other.isPreviewOffer) return false

        return true
    }

    /**
     * Folds each property into the hash in the same order as equals compares them, multiplying by
     * 31 at each step. The Int properties are added as they are, and the Boolean adds 1231 for
     * true and 1237 for false.
     */
    override fun hashCode(): Int {
        var result = bodyCopy.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + id
        result = 31 * result + logoImgUrl.hashCode()
        result = 31 * result + sortOrder
        result = 31 * result + thumbnailImgUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + trackingUrl.hashCode()
        result = 31 * result + isPreviewOffer.hashCode()
        return result
    }

    override fun toString(): String {
        return "BountyOffersQueryResultFragment(bodyCopy=$bodyCopy, buttonText=$buttonText, id=$id, logoImgUrl=$logoImgUrl, sortOrder=$sortOrder, thumbnailImgUrl=$thumbnailImgUrl, title=$title, trackingUrl=$trackingUrl, isPreviewOffer=$isPreviewOffer)"
    }


}
