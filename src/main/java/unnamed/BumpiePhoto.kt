package unnamed

/**
 * A bumpie photo as the media sync names it: the bumpie [MediaFile] of one pregnancy week, [Bumpie2].
 */
typealias BumpiePhoto = Bumpie2
