package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that MultiPurposeFunction (kind 0, a view model's messages handed to its screen)
 * launches in the view model's scope once the screen has shown some of them (kind 26): the [shown]
 * messages are dropped from the view model's pending ones, so they reach no later screen. The
 * other flow sources R8 gave this name (AbstractFlowFilter's, kind 28, and AppStateViewModel2's,
 * kind 29, built with three arguments) are not this one.
 */
class SuspendTaskLambda5(
    private val viewModel: BaseViewModel,
    private val shown: Set<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dropMessages(shown)
    }
}
