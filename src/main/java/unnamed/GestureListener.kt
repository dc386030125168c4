package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.fenvetix.pregbaby.ui.nav.home.contentcollection.ContentCollectionRecyclerView
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image.StageDetailsInteractiveImageActivity
import com.fenvetix.pregnancytracker.R
import com.otaliastudios.zoom.ZoomApi
import com.otaliastudios.zoom.ZoomEngine
import com.otaliastudios.zoom.ZoomLayout
import kotlin.math.abs

/**
 * targetListener fixes target's type: 0 is ContentCollectionRecyclerView, 2 is
 * StageDetailsInteractiveImageActivity. A mismatch throws ClassCastException. (Kind 1, the photo
 * editor's sticker gestures, stands in StickerGestureListener.)
 */
class GestureListener(val target: Any, val targetListener: Int) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent) : Boolean {
        when (targetListener) {
            // Forwards the tap as a click to the child under it. With no child there, the tap is
            // not handled.
            0 -> return (target as ContentCollectionRecyclerView).findChildViewUnder(
                e.x,
                e.y
            )?.performClick() ?: false
            else -> return super.onSingleTapUp(e)
        }
    }

    override fun onDoubleTap(e: MotionEvent) : Boolean {
        when (targetListener) {
            2 -> {
                target as StageDetailsInteractiveImageActivity
                val zoomLayout = target.binding.zoomLayout
                val engine = zoomLayout.engine
                // The base zoom is the real zoom at zoom 1 (realZoom / zoom). Zoom more than 0.1
                // away from it resets the view. Otherwise it zooms to maximum at the tap.
                val baseZoom = engine.realZoom / engine.zoom
                if (abs(engine.realZoom - baseZoom) > 0.1) {
                    engine.moveToCenter(1f, true)
                } else {
                    // Zoom in to the maximum zoom around the tapped point
                    val (centerX, centerY) = engine.run {
                        val w = realZoom
                        // A NaN or zero zoom would spoil the division, so the origin is used
                        // instead.
                        if (w.isNaN()) return@run 0f to 0f

                        if (w == 0f) return@run 0f to 0f
                        // Converts screen to content coordinates: a tap at x 300 with zoom 2 and
                        // panX -50 gives 300/2 + 50 = 200.
                        val unscaledTapX =
                            e.x / w - panX
                        val unscaledTapY =
                            e.y / w - panY
                        return@run unscaledTapX to unscaledTapY
                    }
                    val maxZoom = zoomLayout.getMaxZoom()
                    // moveTo takes a zoom relative to the base zoom; the maximum may be a real zoom.
                    val maxRealZoom = if (zoomLayout.getMaxZoomType() == ZoomApi.TYPE_REAL_ZOOM) maxZoom else maxZoom * baseZoom
                    val (offsetX, offsetY) = engine.panToCenter(centerX, centerY, maxRealZoom)
                    engine.moveTo(maxRealZoom / baseZoom, offsetX, offsetY, true)
                }
                return true
            }
            else -> return super.onDoubleTap(e)
        }
    }
}

/**
 * The pan (in content coordinates, as ZoomEngine.moveTo takes it) that puts the content point
 * (x, y) at the middle of the container at the given real zoom.
 */
private fun ZoomEngine.panToCenter(x: Float, y: Float, realZoom: Float): Pair<Float, Float> =
    (containerWidth / 2f / realZoom - x) to (containerHeight / 2f / realZoom - y)
