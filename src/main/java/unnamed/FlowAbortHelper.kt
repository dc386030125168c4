@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException

object FlowAbortHelper {
    // Emits the value, then aborts the flow owned by the given marker
    @JvmStatic
    suspend fun EmitCollector.abortFlow(value: Any?, owner: Any): Nothing {
        emit(value)
        // The owner lets only the matching flow swallow this exception. If emit throws, that
        // exception propagates instead.
        throw AbortFlowException(owner)
    }
}
