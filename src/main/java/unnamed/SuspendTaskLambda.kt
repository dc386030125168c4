package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine bodies with one argument that callers hand to CoroutineLauncher (a receiver and a
 * continuation), picked by [kind]: 6 tells the profile's view model ([owner] a
 * [MyProfileViewModel]) that a pregnancy loss of type [argument] (a [ReportLossType] or null) was
 * reported (ProfileActivity's report-loss result).
 */
class SuspendTaskLambda(
    private val owner: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    private suspend fun run(): Any? = when (kind) {
        6 -> (owner as MyProfileViewModel).onLossReported(argument as ReportLossType?)
        else -> throw IllegalStateException("SuspendTaskLambda: no kind $kind")
    }
}
