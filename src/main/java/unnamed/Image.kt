/*
 * Image content item whose ctaUrl, width and height default to null.
 */
package unnamed

data class Image(
    val url: String,
    val ctaUrl: String? = null,
    val altText: String?,
    val credit: String?,
    val width: Int? = null,
    val height: Int? = null
) : ContentItem2
