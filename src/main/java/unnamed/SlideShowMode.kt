package unnamed

/**
 * A slideshow article (a product roundup and the like) as the article screen shows it: besides the
 * id, url and content every article has, the products of its slides, in slide order.
 */
data class SlideShowMode(
    val slideShowId: Long,
    override val url: String,
    val content: ArtifactContent,
    val products: List<ProductItem>,
) : MediaResource {
    override val id: Long get() = slideShowId
    override val source: ArtifactContent get() = content
}
