package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A screen that shows an editing view model's state [S] and reacts to its one-off results [E]
 * (the entry saved, ...). Loading and errors are optional to handle.
 */
interface ResultListener<S, E> {
    fun onStateChanged(state: S, hasResult: Boolean)

    /** Returns true when the screen handled the result. */
    fun onResultSaved(event: E): Boolean

    fun onLoadingStarted() {}

    fun onLoadingFinished() {}

    fun onError(message: String, error: Throwable?) {}
}

/**
 * Connects [listener] to the view model's feature state while [owner] is alive: still loading
 * ([EmptyFeatureResult]) goes to onLoadingStarted, nothing to show ([EmptyState]) to
 * onLoadingFinished, content ([FeatureResultWrapper]) to onStateChanged, a failed load
 * ([PagerEventError]) to onError; each one-off event goes to onResultSaved. [tag] names the screen
 * in the log.
 */
@Suppress("UNCHECKED_CAST")
fun <S, E> BaseViewModel.observeResults(owner: androidx.lifecycle.LifecycleOwner, listener: ResultListener<S, E>, tag: String) {
    (uiState ?: state)?.observe(owner) { value ->
        Logger2.debug(tag, null) { "State: $value" }
        when (value) {
            is EmptyFeatureResult -> listener.onLoadingStarted()
            is EmptyState -> listener.onLoadingFinished()
            is FeatureResultWrapper<*> -> listener.onStateChanged(value.result as S, value.source)
            is PagerEventError -> listener.onError(value.event, value.error)
        }
    }
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
            events.receiveAsFlow().collect { event ->
                Logger2.debug(tag, null) { "Event: $event" }
                listener.onResultSaved(event as E)
            }
        }
    }
}
