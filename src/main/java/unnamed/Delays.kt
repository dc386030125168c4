package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutines library's delay for compiled suspend lambdas that pass their own continuation:
 * returns COROUTINE_SUSPENDED while waiting, and [continuation] is resumed once [timeMillis] have
 * passed.
 */
object Delays {

    @JvmStatic
    fun delay(timeMillis: Long, continuation: Continuation<Any?>): Any? =
        suspend { kotlinx.coroutines.delay(timeMillis) }.startCoroutineUninterceptedOrReturn(continuation)
}
