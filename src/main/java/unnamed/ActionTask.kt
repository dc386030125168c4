package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine body HomeViewModel2.onAction launches for each [HomeAction] (kind 9): the action
 * runs against the view model.
 */
class ActionTask(
    private val viewModel: HomeViewModel2,
    private val action: HomeAction,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    private suspend fun run(): Any? = when (kind) {
        9 -> action.perform(viewModel)
        else -> throw IllegalStateException("ActionTask: no kind $kind")
    }
}
