package unnamed

/**
 * Only id is non-null; every other field may be null.
 */
data class GroupFragment(
    val id: String,
    val url: String?,
    val title: String?,
    val memberCount: Int?,
    val lastActivityDate: String?,
    val images: List<Image>?
) : DataModel {
    /** One of the group's images, as its ImageFragment selection gives it. */
    data class Image(val imageFragment: com.fenvetix.pregbaby.graphql.fragment.ImageFragment)
}
