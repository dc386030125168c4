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
                        CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, TutorialStepLambda(viewModel, null, 8), 3)
                    }
                }
            }
            1 -> (target as BaseStatefulViewModel).accept(value)
            2 -> {
                val booleanValue = value as Boolean
                Logger2.log("BaseAddressCaptureViewModel", null, BooleanLogMessage(booleanValue, 0))
                (target as EventSink).post(ToggleEvent(booleanValue))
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
                        StoredValue.setValue((callbacks.preferences as AppPreferences2).isLegacyTimelapseMigrationCompleted, true, null, 6)
                    }
                }
            }
            4 -> {
                val source = target as ConnectionSource
                // Once the state holder reports ClosedState, emitted values no longer trigger a
                // reload.
                if (source.stateHolder.currentState() !is ClosedState) {
                    ConnectionSource.reload(source, true)
                }
            }
            // A null value is forwarded as AppUtils2.NULL_MARKER, so the downstream collector
            // never receives null.
            5 -> ((target as TargetView) as TargetViewHost).collector.emit(value ?: AppUtils2.NULL_MARKER)
            6 -> {
                val emitter = target as DispatchingEmitter
                CoroutineLauncher.withContext(emitter.dispatcher, DispatchingSuspendLambda2(emitter, value, null, 18))
            }
            7 -> {
                val snapshot = value as SourceSnapshot
                val observer = target as SnapshotObserver
                // The snapshot is stored before reset() and process() run, so both see the new
                // value.
                observer.snapshot = snapshot
                if (observer.needsReset) {
                    // The flag is cleared first, so reset() runs once per time needsReset is set.
                    observer.needsReset = false
                    observer.reset()
                }
                SnapshotObserver.process(observer, snapshot.info.id, FallbackMode.GENERAL)
            }
            else -> (target as ProgressViewModel).items.submit(value as List<*>)
        }
    }
}
