/*
 * Holds an upload URL and an image URL as two plain strings.
 */
package unnamed

data class UploadImageData(
    val uploadUrl: String,
    val imageUrl: String,
)
