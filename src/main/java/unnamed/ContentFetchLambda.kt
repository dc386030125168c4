/*
 * Runs a one-step suspending lookup. It takes a query string and asks the repository's notifier to
 * find an item, returning it as an AddressResult, or null when there is no notifier. invoke builds
 * a fresh instance through create, stores the query in input and drives invokeSuspend. label
 * records whether the lookup has started, so a resumption reads the delivered result instead of
 * searching again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ContentFetchLambda(val repository: AppViewModel4, completion: Continuation<Any?>?, val mode: Int) : SuspendLambda(2, completion), Function2<String, Continuation<Any?>, Any?> {
    var input: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val outcome: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val query = this.input as String
                val store = this.repository.notifier
                        ?: return null
                this.input = null
                // Set before calling findItem so that, if it suspends, the resumption enters
                // branch 1 and takes its result from the Result passed in.
                this.label = 1
                outcome = store.findItem(query, this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> outcome = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome as AddressResult
    }

    override fun create(input: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = ContentFetchLambda(this.repository, completion as Continuation<Any?>, this.mode)
        lambda.input = input
        return lambda
    }

    override fun invoke(p1: String, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ContentFetchLambda).invokeSuspend(Result.success(Unit))
    }
}
