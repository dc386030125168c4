package unnamed

import android.graphics.PointF
import kotlin.math.cos
import kotlin.math.sin

/**
 * Places the eight day dots of a week arc: a circle around ([centerX], [centerY]) of [radius], drawn
 * from [startAngle] over [sweepAngle] degrees (0 is east, positive is clockwise, as in
 * Path.arcTo). The end dots sit [dotInset] degrees inside the arc's ends; the others are spread
 * evenly between them. Positions count days from 0 (first dot) to 7 (last dot) and may be
 * fractional while a highlight moves between days.
 */
class ArcGeometry(
    val centerX: Float,
    val centerY: Float,
    val radius: Float,
    val startAngle: Float,
    val sweepAngle: Float,
    val dotInset: Float
) {

    /** Degrees between two neighbouring dots. */
    private val step: Float = (sweepAngle - 2 * dotInset) / LAST_INDEX

    /** Angle in degrees of the dot at [position]. */
    fun angleAt(position: Float): Float = startAngle + dotInset + position * step

    fun angleAt(index: Int): Float = angleAt(index.toFloat())

    /** The point on the circle at [angle] degrees. */
    fun pointAtAngle(angle: Float): PointF {
        val rad = Math.toRadians(angle.toDouble())
        return PointF(centerX + radius * cos(rad).toFloat(), centerY + radius * sin(rad).toFloat())
    }

    fun pointAtPosition(position: Float): PointF = pointAtAngle(angleAt(position))

    fun pointAtIndex(index: Int): PointF = pointAtAngle(angleAt(index))

    /** The point of a day position between the first (0) and the last (7) dot. */
    fun pointForFraction(position: Float): PointF = pointAtPosition(position)

    fun dotPoint(index: Int): PointF = pointAtIndex(index)

    /** The index of the dot facing [index] across the arc's vertical centre line. */
    fun mirrorIndex(index: Int): Int = LAST_INDEX - index

    /** The dot at [index] reflected across the vertical line through the centre. */
    fun mirroredPoint(index: Int): PointF {
        val point = pointAtIndex(index)
        return PointF(2 * centerX - point.x, point.y)
    }

    private companion object {
        const val LAST_INDEX = 7
    }
}
