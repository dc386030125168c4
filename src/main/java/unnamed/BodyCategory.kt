package unnamed

/**
 * The kind of a stage image: a size comparison, the baby, or the mother's body.
 */
enum class BodyCategory {
    Size,
    Baby,
    Body
}
