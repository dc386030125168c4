/*
 * A point given by x and y coordinates, with a caption that may be null.
 */
package unnamed

data class Hotspot(
    val caption: String?,
    val x: Double,
    val y: Double
)
