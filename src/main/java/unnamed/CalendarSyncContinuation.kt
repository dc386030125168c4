/*
 * Keeps the suspended state of AppCalendarSyncWorker.syncUser; each resume stores the result and
 * calls syncUser again with a null second argument and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.fenvetix.service.graphql.appcalendar.AppCalendarSyncWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CalendarSyncContinuation(@JvmField val worker: AppCalendarSyncWorker, impl: ContinuationImpl) : ContinuationImpl(impl) {
    @JvmField
    var key: String? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping label's lower bits.
        this.label = this.label or Integer.MIN_VALUE
        return AppCalendarSyncWorker.syncUser(worker, null, this)
    }
}
