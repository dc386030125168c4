/*
 * Holds one article's identity, links, text and tracking flag as an immutable value; toString
 * labels it Article rather than Article2.
 */
package unnamed

data class Article2(
    val artifactId: Long,
    val artifactType: ArtifactType,
    val url: String,
    val imageUrl: String?,
    val title: String,
    val description: String?,
    val doNotTrack: Boolean,
) {
    override fun toString(): String =
        "Article(artifactId=$artifactId, artifactType=$artifactType, url=$url, imageUrl=$imageUrl" +
            ", title=$title, description=$description, doNotTrack=$doNotTrack)"
}
