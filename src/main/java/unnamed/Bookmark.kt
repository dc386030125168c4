package unnamed

/**
 * A saved article bookmark as the bookmarks list and the article screen see it: the same fields as its
 * stored row ([BookmarkEntity]).
 */
data class Bookmark(
    val id: Long,
    val userId: String,
    val artifactId: Long,
    val url: String,
    val title: String,
    val description: String?,
    val imageUrl: String?
)
