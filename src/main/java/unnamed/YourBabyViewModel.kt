package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The your-baby tab of the stage details: delivers the repository's your-baby column (its
 * yourBabyCache, fetched for the stage the screen asked for) to the tab while the tab's view is
 * alive: each result to onResult, the data to onFeatureResult, a failed load to onError.
 */
class YourBabyViewModel(val app: PregBabyApplication, val repository: StageDetailsRepository) : ViewModel() {

    fun bind(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<Any?>, tag: String) {
        deliver(owner, repository.babyCache, callbacks, tag)
    }
}

/** Collects a stage-details column cache for owner's lifetime into callbacks. */
internal fun deliver(owner: LifecycleOwner, cache: Flow<Any?>, callbacks: AppCalendarTabCallbacks<Any?>, tag: String) {
    owner.lifecycleScope.launch {
        cache.collect { result ->
            callbacks.onResult(result)
            when (result) {
                null -> callbacks.onEmptyFeatureResult()
                is ApiSuccess<*> -> callbacks.onFeatureResult(result.data, false)
                is ApiError -> {
                    Logger.error(tag, result.cause) { result.message }
                    callbacks.onError(result.message, result.cause)
                }
                else -> callbacks.onFeatureResult(result, false)
            }
        }
    }
}
