/*
 * Holds Repository.fetch's progress across suspensions: label records where to resume, and state,
 * name, names, index, count and flags keep its working values. invokeSuspend stores the resume
 * result, sets label's sign bit and calls fetch again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [Repository.fetch]; keeps its state between suspensions.
 */
class RepositoryFetchContinuation(
    val owner: Repository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    /** Raw result the coroutine was resumed with. */
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    var state: StateHolder? = null
    var name: String? = null
    var names: Array<String>? = null
    var index: Int = 0
    var count: Int = 0
    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return Repository.fetch(owner, null, 0, this)
    }
}
