package unnamed

/** An image of an article body (an <img> tag): its size when the tag gives one, its URL and alt text. */
data class ImageBlock(
    val width: Int?,
    val height: Int?,
    val url: String,
    val altText: String,
) : BlockNode()
