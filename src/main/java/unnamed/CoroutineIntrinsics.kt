/*
 * Static wrappers over the Kotlin coroutine intrinsics. One builds a coroutine from a suspend
 * block with a receiver without starting it. One wraps a continuation with the interceptor from
 * its context. One runs a block at once on the caller's thread.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

open class CoroutineIntrinsics() {

    constructor(marker: Int) : this()

    companion object {

        @JvmStatic
        fun createUnintercepted(
            block: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>
        ): Continuation<Unit> =
            block.createCoroutineUnintercepted(receiver, completion)

        @JvmStatic
        fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> =
            continuation.intercepted()

        // Returns the block's value when it finishes without suspending; otherwise returns
        // COROUTINE_SUSPENDED and later resumes the completion.
        @JvmStatic
        fun startUninterceptedOrReturn(
            block: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>
        ): Any? =
            block.startCoroutineUninterceptedOrReturn(receiver, completion)
    }
}
