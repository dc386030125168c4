/*
 * Holds an image's optional colour, desktop URL and default URL, printed as Image.
 */
package unnamed

internal data class ImageData(
    val color: String?,
    val desktopImageUrl: String?,
    val imageUrl: String?,
) {
    override fun toString(): String =
        "Image(color=$color, desktopImageUrl=$desktopImageUrl, imageUrl=$imageUrl)"
}
