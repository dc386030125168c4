/*
 * Pairs an artifact with its optional list of tags.
 */
package unnamed

data class FeedResult(
    val tags: List<*>?,
    val artifact: Artifact,
)
