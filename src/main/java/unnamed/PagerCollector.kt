package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The story quiz's progress bar (StoryPagerViewModel's start-up collection, CoroutineActionRunner
 * kind 3): for each pages-and-index state of the quiz, the share of the story reached
 * ([StoryPagerViewModel.progressFraction]) goes to the quiz screen as a [ProgressState] effect.
 * [continuation] is the suspend lambda's, as the caller passes it.
 */
class PagerCollector(
    private val viewModel: StoryPagerViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val data = value as QuizUiData
        viewModel.emitEvent(ProgressState(StoryPagerViewModel.progressFraction(viewModel, data.pages, data.currentPageIndex), true))
    }
}
