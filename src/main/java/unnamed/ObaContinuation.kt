/*
 * A continuation for a SequenceBuilder that holds an iterator and an index alongside the result
 * and label.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ObaContinuation(
    val owner: SequenceBuilder,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    var iterator: Iterator<Any?>? = null
    var index = 0
    var result: Result<Any?>? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Resumes through the owner's resume, not through invoke.
        return owner.resume(this)
    }
}
