package unnamed

/**
 * Where the bumpie or memory photo picker takes the picture from: the camera, the gallery, or
 * a choice of both. The name travels in the screens' extras.
 */
enum class MediaSource2 {
    Camera,
    Gallery,
    All
}
