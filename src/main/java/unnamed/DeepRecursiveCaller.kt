/*
 * Serves as both the scope of a deep recursive function and the continuation that gets its
 * results, with all exchanged state in public fields. A call parks the caller's continuation and
 * argument in those fields; resumeWith clears continuation and keeps the outcome in result. It has
 * no dispatcher or other context elements, since its context is EmptyCoroutineContext.
 */
package unnamed

import kotlin.DeepRecursiveScope
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DeepRecursiveCaller : DeepRecursiveScope<Unit, Any?>(), Continuation<Any?> {
    var recursiveFunction: RecursiveBlock? = null
    var unitResult: Any? = null
    var continuation: Continuation<*>? = null
    var result: Result<Any?> = Result.success(null)

    // Stores the caller's continuation and value, then suspends.
    override suspend fun callRecursive(unit: Unit): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            this.continuation = continuation
            unitResult = unit
            COROUTINE_SUSPENDED
        }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        continuation = null
        this.result = result
    }
}
