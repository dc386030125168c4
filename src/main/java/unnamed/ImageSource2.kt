/*
 * Wraps an image file as a frame; toString shows its path.
 */
package unnamed

import java.io.File

data class ImageSource2(val src: File) : Frame2 {

    override fun toString() = "Image(src=$src)"
}
