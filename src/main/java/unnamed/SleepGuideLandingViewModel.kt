package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsContentRepository

/**
 * The sleep guide landing screen's view model (SleepGuideLandingActivity): delivers the sleep
 * guide's content, as the tools content repository reads it, to the screen while it is alive
 * (the content to onFeatureResult; null, when the content cannot be read, to onEmptyFeatureResult).
 */
class SleepGuideLandingViewModel(private val repository: ToolsContentRepository) : ViewModel() {

    fun attach(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<Any?>, tag: String) {
        deliver(owner, repository.sleepGuideFlow(), callbacks, tag)
    }
}
