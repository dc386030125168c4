package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The home view model's startup body (HomeViewModel2 launches it, kind 0, once its named sections
 * exist): refreshes the loyalty program's cached status through the loyalty section's repository,
 * which publishes it to the state the loyalty section combines (Disabled until it has one).
 */
class HomeStartupTask(
    private val viewModel: HomeViewModel2,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    private suspend fun run(): Any? = when (kind) {
        0 -> viewModel.loyaltyComponent.loyaltyProgramRepo.refreshCachedResult()
        else -> throw IllegalStateException("HomeStartupTask: no kind $kind")
    }
}
