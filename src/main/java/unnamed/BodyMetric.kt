package unnamed

/**
 * The three measurements of the growth tracker, one tab each. Growth records store the constant's
 * name, so the names must not change.
 */
enum class BodyMetric {
    Weight,
    Height,
    HeadSize
}
