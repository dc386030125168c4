package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * The your-body tab of the stage details: delivers the repository's pregnancy column (its
 * pregnancyCache, the body during the stage the screen asked for) to the tab while the tab's view
 * is alive, as [YourBabyViewModel] does for the baby's column.
 */
class YourBodyViewModel(val app: PregBabyApplication, val repository: StageDetailsRepository) : ViewModel() {

    fun observe(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<Any?>, tag: String) {
        deliver(owner, repository.pregnancyCache, callbacks, tag)
    }
}
