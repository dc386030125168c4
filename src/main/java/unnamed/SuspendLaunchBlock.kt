package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A launch block in the compiled form that [CoroutineLauncher] takes: a Function2 of (receiver,
 * continuation) that runs [run] as a coroutine on the continuation it is handed.
 */
abstract class SuspendLaunchBlock : Function2<Any?, Any?, Any?> {

    abstract suspend fun run()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(p2 as Continuation<Unit>)
}
