package unnamed

/** The context of an article's embedded image that has a caption: the caption text credits the image. */
data class ImageCredit(
    val credit: String,
) : ButtonBase()
