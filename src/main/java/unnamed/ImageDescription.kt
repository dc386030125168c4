package unnamed

import java.io.File

/**
 * src may be null; text is always present.
 */
data class ImageDescription(
    override val src: File?,
    override val text: String
) : Frame2
