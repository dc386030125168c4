package unnamed

/**
 * The home feed's element impression tracker (logged as SnowplowElementImpressionTrackerFactory):
 * an element counts as seen once it has been visible, and each impression id is reported to
 * [onImpression] once per [state]. The feed's view holders take it from their module state
 * provider: list modules hang their visibility trackers on it, text modules add their listeners.
 */
class ImpressionTracker(@JvmField val onImpression: (Impression) -> Unit) {

    /** The ids reported so far; a new state starts the count again. */
    class State {
        @JvmField
        val trackedIds: MutableSet<String> = LinkedHashSet()
    }

    @JvmField
    var state = State()

    /** What the view holders register to hear of this tracker's impressions. */
    @JvmField
    val listeners: MutableList<Any> = ArrayList()

    /** The visibility trackers of the views that report through this tracker. */
    @JvmField
    val visibilityTrackers: ArrayList<ViewVisibilityTracker> = ArrayList()

    /** Reports [impression] if its id has not been reported in the current state. */
    fun track(impression: Impression): Boolean {
        Logger2.debug("SnowplowElementImpressionTrackerFactory", null, ImpressionMessage(impression, 1) as Function0<*>)
        if (!state.trackedIds.add(impression.id)) {
            return false
        }
        onImpression(impression)
        return true
    }

    /** Starts a new state, so every element is reported again when it is next seen. */
    fun reset() {
        state = State()
    }
}
