package unnamed

import android.view.View

/**
 * One tracked view of the exposure tracking: the [view], its last reported [visibilityState], the
 * [tracker] that checks it, its [geometry] and the callback told each time it turns visible or
 * hidden ([onVisibilityChanged] with the view and the new visibility). [bound] is set once the
 * tracker is attached.
 */
class ViewTarget(
    @JvmField val view: View,
    @JvmField val visibilityState: FlagHolder,
    @JvmField val tracker: ViewVisibilityTracker,
    @JvmField val geometry: ViewGeometry,
    @JvmField val onVisibilityChanged: Function2<View, Boolean, Any?>,
) {
    @JvmField var bound: Boolean = false
}
