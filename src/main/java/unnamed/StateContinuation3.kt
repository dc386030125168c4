/*
 * Resumes ProfileRepository.submitUserUpdate after a suspension. It keeps the resume result and
 * sets state's top bit, then re-enters submitUserUpdate with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation3(val owner: ProfileRepository, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var tag: String? = null

    var result: Any? = null

    var state = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return owner.submitUserUpdate(null,  null, null, this)
    }
}
