package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsContentRepository

/**
 * The guide landing screens' view-model factory (the feeding and sleep guide landings): builds the
 * screen's view model over the tools content repository.
 */
class ToolsGuideViewModelFactory(private val repository: ToolsContentRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(SleepGuideLandingViewModel::class.java) -> SleepGuideLandingViewModel(repository)
        modelClass.isAssignableFrom(FeedingGuideLandingViewModel::class.java) -> FeedingGuideLandingViewModel(repository)
        else -> throw IllegalArgumentException("Unknown view model class: $modelClass")
    } as T
}
