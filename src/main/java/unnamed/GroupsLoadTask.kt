package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * The loyalty FAQ view model's load (GroupsViewModel launches kind 1 in its scope when it is made):
 * the FAQ's sections from the loyalty repository's FAQ source (the remote config's, else the bundled
 * one) into [GroupsViewModel.topicsFlow], with [GroupsViewModel.loadingFlow] on while it runs and
 * [GroupsViewModel.errorFlow] on when it failed. The continuation argument is the launch's, unused.
 */
class GroupsLoadTask(
    @JvmField val viewModel: GroupsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadingFlow.value = true
        try {
            viewModel.topicsFlow.value = viewModel.repository.dataSource.faqApi.getSections()
            viewModel.errorFlow.value = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.logError("LoyaltyProgram.Faq.Vm", e, "FAQ load failed")
            viewModel.errorFlow.value = true
        } finally {
            viewModel.loadingFlow.value = false
        }
    }
}
