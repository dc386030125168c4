@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.media.ScopedStorageMigrationWorker

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * id picks the branch in invoke; receiver must have the type cast there, or invoke throws.
 */
class WorkerFunctionReference(
    arity: Int,
    receiver: Any?, 
    ownerClass: Class<*>?, 
    functionName: String, 
    signature: String, 
    flags: Int, 
    val id: Int
) : AdaptedFunctionReference(arity, receiver, ownerClass, functionName, signature, flags), Function1<Any?, Any?>,
    SuspendFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any = when (id) {
        0 -> {
            p1 as EventPayload
            CalendarToolFragment.openEditEvent(receiver as CalendarViewFragment, p1)
            Unit
        }

        1 -> {
            p1 as EventPayload
            CalendarToolFragment.openEditEvent(receiver as AppCalendarLookAheadFragment, p1)
            Unit
        }

        2 -> {
            p1 as EventPayload
            CalendarToolFragment.openEditEvent(receiver as AppCalendarTimelineFragment, p1)
            Unit
        }

        // Ids 3 to 5 behave the same way: they append the consent to the receiver list.
        3 -> {
            p1 as Consent
            (receiver as MutableList<Consent>).add(p1)
            Unit
        }

        4 -> {
            p1 as Consent
            (receiver as MutableList<Consent>).add(p1)
            Unit
        }

        5 -> {
            p1 as Consent
            (receiver as MutableList<Consent>).add(p1)
            Unit
        }
        else -> {
            // Any other id is the migration job. p1 must be a Continuation, and the work is only
            // enqueued, never awaited.
            p1 as Continuation<*>
            (receiver as StorageMigrator).run {
                DiagnosticLog.e("Splashscreen", null) { "Running storage migration job" }
                val request = MigrationRequestBuilder(ScopedStorageMigrationWorker::class.java).build()
                WorkScheduler.getInstance(context).enqueue(request)
            }
            Unit
        }
    }
}
