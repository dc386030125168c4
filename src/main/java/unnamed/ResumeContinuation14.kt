/*
 * On resume, stores the result, sets resultState's top bit while keeping its other bits, and
 * re-enters owner.captureAndCropBitmap with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation14(val owner: SharedHelper, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var capturedOwner: SharedHelper? = null
    var result: Any? = null
    var resultState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resultState = this.resultState or Int.MIN_VALUE
        return owner.captureAndCropBitmap(null, this)
    }
}
