package unnamed

/**
 * One frame of a bumpie timelapse video: a title card, a photo (ImageSource2), or a photo with a
 * description line. The timelapse generator draws each kind onto the encoder surface.
 */
sealed interface Frame2
