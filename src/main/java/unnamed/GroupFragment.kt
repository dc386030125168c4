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
    val images: List<*>?
) : DataModel
