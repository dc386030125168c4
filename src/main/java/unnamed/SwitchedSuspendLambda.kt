/*
 * Suspend lambda that, when run, calls owner.repository.fetch(request) and completes with Unit.
 * invoke builds a fresh copy through create and runs it at once, so each call gets its own
 * instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SwitchedSuspendLambda(
    val owner: ContentViewModel,
    val request: Bumpie2,
    completion: Continuation<Any?>?,
    val idx2: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Copies keep idx2 when it is 0 or 1 and use 2 for any other value, e.g. 5 becomes 2; owner
     * and request carry over.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (idx2) {
            0 -> SwitchedSuspendLambda(owner, request, completion as Continuation<Any?>, 0)
            1 -> SwitchedSuspendLambda(owner, request, completion as Continuation<Any?>, 1)
            else -> SwitchedSuspendLambda(owner, request, completion as Continuation<Any?>, 2)
        }
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        // A receiver that is not a CoroutineContextProvider throws ClassCastException here.
        val scope = receiver as CoroutineContextProvider
        val continuation = completion as Continuation<*>
        return when (idx2) {
            0 -> (create(
                scope,
                continuation
            ) as SwitchedSuspendLambda).invokeSuspend(Result.success(Unit))
            1 -> (create(
                scope,
                continuation
            ) as SwitchedSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> (create(
                scope,
                continuation
            ) as SwitchedSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        owner.repository.fetch(request)
        return Unit
    }
}
