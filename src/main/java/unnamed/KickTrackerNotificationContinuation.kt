/*
 * Resumes KickTrackerNotificationWorker.doWork: it stores the result, sets the sign bit of
 * labelBits and calls doWork again with itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerNotificationWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

class KickTrackerNotificationContinuation(
    val worker: KickTrackerNotificationWorker,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing Int.MIN_VALUE leaves the low bits unchanged.
        labelBits = labelBits or Int.MIN_VALUE
        return worker.doWork(this)
    }
}
