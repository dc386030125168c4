/*
 * Fetches the fragment's ViewModel-scoped impression tracker and points its recorder at the given
 * callback before returning it.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Hands a fragment its [ElementImpressionTracker], recording through [record]. */
object ImpressionTrackers {

    @JvmStatic
    fun forFragment(fragment: Fragment, record: (Impression) -> Unit): ElementImpressionTracker {
        val tracker = ViewModelProvider(fragment).get(ElementImpressionTracker::class.java)
        // Replaced on every call, so the latest callback wins.
        tracker.recorder = record
        return tracker
    }
}
