/*
 * Stores the resume value for IndexedValueEmitter.emit and calls emit again with this continuation
 * once resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation13(
    private val owner: IndexedValueEmitter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    
    var result: Any? = null
    var state: Int = 0
    
    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value.value
        // The sign bit tells emit this is a resumption, so it continues from its saved state.
        state = state or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
