package unnamed

import kotlinx.coroutines.flow.FlowCollector
import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Flow collector whose reaction to each emitted value is selected by [kind]. */
class TaggedSuspendFunction(@JvmField val target: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {

    /**
     * kind picks both the cast of target and the action, so a target whose type does not match its
     * kind throws ClassCastException on the first emit.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val gender = value as Gender2?
                if (gender != null) {
                    val viewModel = target as BabyNamesViewModel
                    // Queue and liked names are cleared only when the gender actually changes;
                    // re-emitting the same gender, or null, keeps them.
                    if (viewModel.gender != gender) {
                        viewModel.gender = gender
                        viewModel.nameQueue = emptyList()
                        viewModel.likedNames = emptyList()
                        // The tutorial step's default (TutorialStepLambda variant 8): the view model runs its pending actions.
                        viewModel.viewModelScope.launch { viewModel.runPendingActions() }
                    }
                }
            }
            3 -> {
                val user = value as User2?
                val callbacks = target as BumpiesHostCallbacks
                callbacks.user = user
                // The launch runs only for a non-null user while the preference flag currently
                // reads false.
                if (user != null && !(StoredValue.currentValue((callbacks.preferences as AppPreferences2).isLegacyTimelapseMigrationCompleted) as Boolean)) {
                    callbacks.viewModelScope.launch {
                        val application = callbacks.getApplication<Application>()
                        enqueueLegacyTimelapseMigration(application, user)
                        // Marked done even when the user has no children and nothing was enqueued.
                        StoredValue.setValue(callbacks.preferences.isLegacyTimelapseMigrationCompleted, true, null, 6)
                    }
                }
            }
            // Kinds 1, 2 and 4-8 (no file in the build collects with them) are DetachedTaggedSuspendFunction's.
            else -> throw IllegalArgumentException("TaggedSuspendFunction kind $kind")
        }
    }
}
