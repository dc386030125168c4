package unnamed

/**
 * Which interactive stage-details image a user stage image is: the baby, the body, or the
 * baby-size comparison.
 */
enum class ImageType {
    Baby,
    Body,
    Size
}
