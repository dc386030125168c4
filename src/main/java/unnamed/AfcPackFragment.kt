/*
 * Immutable data model for a pack, with its id, optional legacy id, title, thumbnail, and optional
 * lists of categories, rotation weeks and stages.
 */
package unnamed

data class AfcPackFragment(
    val id: String,
    val legacyId: String?,
    val title: String,
    val thumbnail: Thumbnail,
    val categories: List<@JvmSuppressWildcards DataModel>?,
    val rotationWeeks: List<@JvmSuppressWildcards Int>?,
    val stages: List<@JvmSuppressWildcards Int>?
) : DataModel
