/*
 * Keeps the suspended state of IsItSafeRepository.refresh, with fields for a delay and a response
 * alongside result and label. On resume it records the result, sets the top bit of label and calls
 * refresh again with 0L, null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.fenvetix.pregbaby.api.model.IsItSafeResponse
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SafetyCheckContinuation(
    val owner: IsItSafeRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var delayMillis: Long = 0L
    var response: IsItSafeResponse? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flags the continuation as resumed so the callee reuses it
        label = label or Int.MIN_VALUE
        return owner.refresh(0L, null, this)
    }
}
