package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsContentRepository

/**
 * The feeding guide landing screen's view model (FeedingGuideLandingActivity; ToolsGuideViewModelFactory
 * builds it): delivers the feeding guide's content, as the tools content repository reads it, to
 * the screen while it is alive, as its sleep guide twin does.
 */
class FeedingGuideLandingViewModel(private val repository: ToolsContentRepository) : ViewModel() {

    fun attach(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<Any?>, tag: String) {
        deliver(owner, repository.feedingGuideFlow(), callbacks, tag)
    }
}
