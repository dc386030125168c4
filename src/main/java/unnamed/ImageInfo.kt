/*
 * Pairs an optional color with an optional desktop image URL.
 */
package unnamed

data class ImageInfo(
    val color: String?,
    val desktopImageUrl: String?
) {
    override fun toString(): String =
        "Image(color=${color}, desktopImageUrl=${desktopImageUrl})"
}
