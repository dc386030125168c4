/*
 * Holds one slide's id, optional legacy id, image, sort position and optional read-more link, with
 * hand-written equality, hashing and text form over all five fields.
 */
package unnamed

data class AfcSlide(
    val id: String,
    val legacyId: String?,
    val image: ImageField,
    val sortOrder: Int,
    val readMore: ReadMore2?
) : DataModel {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return if (other is AfcSlide) {
                id == other.id && legacyId == other.legacyId && image == other.image && sortOrder == other.sortOrder && readMore == other.readMore
            } else {
                false
            }
        }
        return true
    }

    /**
     * Folds the fields with multiplier 31, a null counting as 0, so slides that are equal in every
     * field always get equal hashes.
     */
    override fun hashCode(): Int = ((image.hashCode() + (((id.hashCode() * 31) + (legacyId?.hashCode() ?: 0)) * 31)) * 31 + sortOrder) * 31 + (readMore?.hashCode() ?: 0)

    override fun toString(): String = "AfcSlideFragment(id=$id, legacyId=$legacyId, image=$image, sortOrder=$sortOrder, readMore=$readMore)"
}
