/*
 * Continuation that saves the whole Result, sets state's sign bit, and resumes by calling
 * owner.fetchImageData with 0L, null and itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadContinuation6(
    val owner: ImagesRepository, completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var state = 0
    override fun invokeSuspend(result: Result<Any?>):  Any? {
        this.result = result
        state = state or Integer.MIN_VALUE
        return owner.fetchImageData(0L, null, this)
    }
}
