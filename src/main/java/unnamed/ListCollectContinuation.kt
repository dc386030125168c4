/*
 * Keeps the local state of StoryRepository.maybeGetMixedStories across suspensions. invokeSuspend
 * stores the resumed result, sets the top bit of state, and calls maybeGetMixedStories again with
 * null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ListCollectContinuation(
    val owner: StoryRepository,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {

    var results: ArrayList<*>? = null
    var items: List<*>? = null
    var collected: Collection<*>? = null
    var pending: ArrayList<*>? = null
    var item: StageDay? = null
    var index: Int = 0
    var count: Int = 0
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return owner.maybeGetMixedStories(null, this)
    }
}
