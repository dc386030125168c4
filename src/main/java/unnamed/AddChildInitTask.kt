package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The add-child form's first consent load: once the form's state is observed (the input flow keeps
 * no value for later collectors), asks for the consents of the step that adds [profileType].
 */
class AddChildInitTask(
    private val viewModel: AddChildViewModel,
    private val profileType: ProfileType,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val step = when (profileType) {
            ProfileType.Child -> OnboardingStep.AddChild
            ProfileType.Precon -> OnboardingStep.AddPrecon
        }
        viewModel.inputFlow.subscriptionCount.first { it > 0 }
        viewModel.inputFlow.emit(AddChildFormRequest(step, false))
    }
}
