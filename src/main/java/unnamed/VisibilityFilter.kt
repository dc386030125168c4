package unnamed

/** Which tracked content [ViewVisibilityTracker] leaves out: [shouldIgnore] is true for those ids. */
interface VisibilityFilter {
    fun shouldIgnore(identifier: String): Boolean
}
