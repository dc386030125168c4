/*
 * Wraps an article and exposes articleId and content as the MediaResource id and source. Its
 * toString prints the name Article.
 */
package unnamed

data class Article3(
    val articleId : Long,
    override val url : String,
    val content : ArtifactContent
) : MediaResource {
    override val id: Long get() = articleId
    override val source: ArtifactContent get() = content

    override fun toString(): String = "Article(id=$articleId, url=$url, content=$content)"
}
