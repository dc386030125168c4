package unnamed

data class Article3(
    val articleId : Long,
    @get:JvmName("url") val url : String,
    val content : ArtifactContent
) : MediaResource {
    override fun getUrl(): String = url
    override fun getId(): Long = articleId
    override fun getSource(): ArtifactContent = content

    /**
     * The text uses the name Article, not the class name Article3.
     */
    override fun toString(): String = "Article(id=$articleId, url=$url, content=$content)"
}
