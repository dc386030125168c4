package unnamed

/**
 * A slideshow article (a product roundup and the like) as the article screen shows it: besides the
 * id, url and content every article has, the products of its slides, in slide order.
 */
data class SlideShowMode(
    val slideShowId: Long,
    @get:JvmName("url") val url: String,
    val content: ArtifactContent,
    val products: List<ProductItem>,
) : MediaResource {
    override fun getUrl(): String = url
    override fun getId(): Long = slideShowId
    override fun getSource(): ArtifactContent = content
}
