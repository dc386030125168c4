@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saves item, request and cursor across suspensions of handle(), which resumes at the step stored
 * in label.
 */
class SuspendHandleContinuation(
    val handler: ItemRequestHandler,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var item: User2? = null

    var request: RequestLock? = null

    var cursor: AppRepository? = null

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw outcome, a failure included, for the resumed call.
        this.result = result.value
        // The sign bit tells handle() that it is being resumed.
        label = label or Int.MIN_VALUE
        return handler.handle(null, this)
    }
}
