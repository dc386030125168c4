package unnamed

/**
 * Pairs a title and link with a local image resource id.
 */
data class Topic(
    val title: String,
    val url: String,
    val imageResId: Int
)
