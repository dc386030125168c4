/*
 * Carries the state of StageCalculator.traverse across suspensions: the sequence scope, a
 * traversal source and state, a pending deque, an iterator, two flags and an index. On resume it
 * saves the result, sets the top bit of label and re-enters traverse with null or false for every
 * argument except this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.collections.ArrayDeque
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.sequences.SequenceScope

class SequenceContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var scope: SequenceScope<Any?>? = null
    var source: TraversalSource? = null
    var pending: ArrayDeque<Any?>? = null
    var state: TraversalState? = null
    var iterator: Iterator<Any?>? = null
    var started: Boolean = false
    var finished: Boolean = false
    var index: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flags the continuation as resumed so the callee reuses it
        label = label or Int.MIN_VALUE
        return StageCalculator.traverse(null, null, null, null, false, false, this)
    }
}
