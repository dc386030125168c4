/*
 * Holds a feed's name, display text, description and result list, any of which may be null.
 */
package unnamed

data class ContentFeed(
    val feedName: String?,
    val displayName: String?,
    val description: String?,
    val feedResults: List<FeedResult>?,
)
