/*
 * An optional image file paired with its text, as a Frame2.
 */
package unnamed

import java.io.File

data class ImageDescription(
    val src: File?,
    val text: String
) : Frame2
