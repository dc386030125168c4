/*
 * A function reference whose id selects what invoke does with its single argument. Ids 0 to 2
 * treat the receiver as a calendar fragment and open the edit screen for the given event. Ids 3 to
 * 5 append the given Consent to the receiver list. Any other id takes a Continuation, logs, and
 * enqueues the scoped storage migration worker with the receiver as Context. Every branch returns
 * Unit. The file-level suppression is what allows extending the Kotlin runtime's internal
 * reference classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.ScopedStorageMigrationWorker

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * id is fixed at construction; the other arguments go unchanged to AdaptedFunctionReference.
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
            (receiver as CalendarViewFragment).openEditEvent(p1)
            Unit
        }

        1 -> {
            p1 as EventPayload
            (receiver as AppCalendarLookAheadFragment).openEditEvent(p1)
            Unit
        }

        2 -> {
            p1 as EventPayload
            (receiver as AppCalendarTimelineFragment).openEditEvent(p1)
            Unit
        }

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
            // Any id outside 0 to 5 reaches this branch, negative ones included.
            p1 as Continuation<*>
            // The receiver is the splash screen (a Context); the worker enqueues itself on
            // WorkManager.
            (receiver as Context).run {
                Logger2.e("Splashscreen", null) { "Running storage migration job" }
                ScopedStorageMigrationWorker.enqueue(this)
            }
            Unit
        }
    }
}
