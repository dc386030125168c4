/*
 * Continuation for AppCalendarSyncWorker.syncUserEvents, whose saved fields carry values across
 * suspensions.
 */
package unnamed

import com.fenvetix.service.graphql.appcalendar.AppCalendarSyncWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AppCalendarSyncContinuation(
    val worker: AppCalendarSyncWorker,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var savedString: String? = null
    var savedObject: Any? = null
    var savedFirstLong: Long? = null
    var savedSecondLong: Long? = null
    var savedMap: Map<*, *>? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        // Keeps the whole Result, not its value, then sets the sign bit of label, leaving its
        // lower bits intact, and re-enters syncUserEvents with this same object.
        result = obj
        label = label or Int.MIN_VALUE
        return AppCalendarSyncWorker.syncUserEvents(worker, null, this)
    }
}
