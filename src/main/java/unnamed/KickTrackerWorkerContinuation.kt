/*
 * Continuation for KickTrackerNotificationWorker that stores each resume result and then calls
 * shouldNotify again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerNotificationWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

class KickTrackerWorkerContinuation(
    val worker: KickTrackerNotificationWorker,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits, before the call.
        label = (label or Int.MIN_VALUE)
        return worker.shouldNotify(this)
    }
}
