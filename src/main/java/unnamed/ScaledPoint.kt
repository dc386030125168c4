/*
 * A mutable x/y pair; toPoint divides both by scale, so (10, 4) at scale 2 gives (5, 2).
 */
package unnamed

data class ScaledPoint(
    var x: Float = 0f,
    var y: Float = 0f,
) {
    fun toPoint(scale: Float): PointValue {
        return PointValue().apply { set(this@ScaledPoint.x / scale, this@ScaledPoint.y / scale) }
    }
}
