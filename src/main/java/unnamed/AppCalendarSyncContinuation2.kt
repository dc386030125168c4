/*
 * Resumes the worker's suspended sendEvents call, keeping the resumed value, a resume label and a
 * list across suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.fenvetix.service.graphql.appcalendar.AppCalendarSyncWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AppCalendarSyncContinuation2(worker: AppCalendarSyncWorker, completion: ContinuationImpl) : ContinuationImpl(completion) {
    val worker: AppCalendarSyncWorker = worker

    var result: Any? = null

    var label = 0

    var items: List<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the continuation as resumed before re-entering the suspend function
        label = label or Int.MIN_VALUE
        // Passing this continuation back in lets sendEvents restore items and continue from its
        // label.
        return worker.sendEvents(null, this)
    }
}
