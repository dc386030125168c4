/*
 * Fills a ZoomUpdate to zoom to scale with overZoom on, scaledPan cleared and listeners notified.
 * Case 0 takes the pan from a PanPoint and the pivot from a PointF, with overPan off; any other
 * case takes the pan from a PinchListener's pivotPoint and the pivot from a ScaleGestureDetector's
 * focus, with overPan on.
 */
package unnamed

import android.graphics.PointF
import android.view.ScaleGestureDetector

class ZoomGestureUpdate(private val scale: Float, private val source: Any?, private val focus: Any?, private val switchCase: Int) : (ZoomUpdate) -> Unit {

    override fun invoke(p1: ZoomUpdate) {
        when (switchCase) {
            0 -> {
                    p1.apply {
                        zoom = scale
                        overZoom = true
                        scaledPan = null
                        // source and focus must match the case's types, or the casts throw
                        // ClassCastException.
                        pan = source as PanPoint
                        overPan = false
                        notifyListeners = true
                        val point = focus as PointF
                        pivotX = point.x
                        pivotY = point.y
                    }
            }
            else -> {
                    p1.apply {
                        zoom = scale
                        overZoom = true
                        val pivotPoint = (source as PinchListener).pivotPoint
                        scaledPan = null
                        pan = pivotPoint
                        overPan = true
                        notifyListeners = true
                        val detector = focus as ScaleGestureDetector
                        pivotX = detector.focusX
                        pivotY = detector.focusY
                    }

            }
        }
    }
}
