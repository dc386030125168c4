package unnamed

import com.otaliastudios.zoom.ZoomEngine

/**
 * Back to the whole picture: zoom 1 (the content as the engine first fits it in the container),
 * centred, animated. The interactive image screen does this on a double tap and on each mode
 * change.
 */
fun ZoomEngine.centerAndScale() {
    moveToCenter(1f, true)
}

/**
 * The pan (in content coordinates, as ZoomEngine.moveTo takes it) that puts the content point
 * (x, y) at the middle of the container once the engine is at its maximum zoom; the caller then
 * moves there with that zoom. The zoom is turned into a real zoom with the engine's current
 * base scale (realZoom / zoom).
 */
fun ZoomEngine.computeCenterOffset(x: Float, y: Float): Pair<Float, Float> {
    val targetRealZoom = getMaxZoom() * (realZoom / zoom)
    return (containerWidth / 2f / targetRealZoom - x) to (containerHeight / 2f / targetRealZoom - y)
}
