package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The kinds of TaggedSuspendFunction that no file in the build collects with (a stateful view
 * model's values, the address capture toggle, a connection's reloads, ActionFlowCollector's target
 * view and dispatcher, a snapshot observer, the progress items): kept here unchanged, out of the
 * build, until their types come in.
 */
class DetachedTaggedSuspendFunction(@JvmField val target: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> (target as BaseStatefulViewModel).accept(value)
            2 -> {
                val booleanValue = value as Boolean
                Logger2.log("BaseAddressCaptureViewModel", null, BooleanLogMessage(booleanValue, 0))
                (target as EventSink).post(ToggleEvent(booleanValue))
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
