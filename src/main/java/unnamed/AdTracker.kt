package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector that ActionStep places between its upstream and the downstream collector; [kind]
 * picks what is forwarded. Kind 7 (ActionStep's mode 8, UiViewModel's address screen): each reduced
 * DownloadState reaches the screen as it is. Kinds 8 and 9 belong to ActionStep's modes that stand
 * in DetachedActionStep.
 */
class AdTracker(val downstream: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // A value of another type fails here with ClassCastException.
            7 -> downstream.emit(value as DownloadState)
            else -> throw IllegalStateException("AdTracker: no kind $kind")
        }
    }
}
