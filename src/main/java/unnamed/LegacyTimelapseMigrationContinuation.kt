/*
 * Resumes LegacyTimelapseMigrationWorker.migrate after a suspension. It stores the incoming
 * result, sets the sign bit of resultState, and calls migrate again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.LegacyTimelapseMigrationWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LegacyTimelapseMigrationContinuation(
        val worker: LegacyTimelapseMigrationWorker,
        continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var resultState = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit leaves the lower bits of resultState unchanged.
        resultState = resultState or Integer.MIN_VALUE
        // Re-enters the worker's state machine with this continuation
        return (worker::migrate as (Continuation<Any?>) -> Any?)(this)
    }
}
