/*
 * Lazily exposes the activity's view-model store and default creation extras as per-call lambdas.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity

class ActivityStateLambda(private val activity: KickTrackerActivity) {

    val viewModelStore = { activity.viewModelStore }

    val viewModelCreationExtras = { activity.defaultViewModelCreationExtras }
}
