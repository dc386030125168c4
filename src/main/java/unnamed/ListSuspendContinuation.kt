package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ListSuspendContinuation(val owner: StoryRepository, completion: ContinuationImpl) :
    ContinuationImpl(completion) {

    var items: List<Any?>? = null
    var others: List<Any?>? = null
    var results: List<Any?>? = null
    var result: Any? = null
    var stepIndex: Int = 0
    var phase: Int = 0
    var value: Any? = null

    var stateFlags: Int = 0
    /**
     * Holds buildRankedFeed's lists and step across suspensions. Resuming stores the value, sets
     * the stateFlags sign bit and calls buildRankedFeed again.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.value = result
        this.stateFlags = this.stateFlags.let { it or (Int.MIN_VALUE) }
        return owner.buildRankedFeed(null, null, this)
    }

}
