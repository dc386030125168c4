package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * Connects [callbacks] to the view model's state while [owner] is alive, as the feature loaders
 * deliver to them (YourBabyViewModel's deliver): every state goes to onResult first, then nothing
 * yet (null, loading) to onEmptyFeatureResult, an empty state to onEmptyState, content (a loaded
 * result, UI content, a feature result) to onFeatureResult, and a failure to onError, logged under
 * [tag].
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseViewModel.attach(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<T>, tag: String) {
    (uiState ?: state)?.observe(owner) { value ->
        Logger2.debug(tag, null) { "State: $value" }
        callbacks.onResult(value)
        when (value) {
            null, is UiStateLoading, is InitialUiState -> callbacks.onEmptyFeatureResult()
            is EmptyState -> callbacks.onEmptyState()
            is UiStateContent -> callbacks.onFeatureResult(value.data as T, false)
            is FeatureResultWrapper<*> -> callbacks.onFeatureResult(value.result as T, value.source)
            is ErrorWithCause -> {
                Logger2.error(tag, value.cause) { value.message }
                callbacks.onError(value.message, value.cause)
            }
            is ErrorResult<*> -> callbacks.onError(value.message.orEmpty(), null)
            is Throwable -> {
                Logger2.error(tag, value)
                callbacks.onError(value.message.orEmpty(), value)
            }
            else -> callbacks.onFeatureResult(value as T, false)
        }
    }
}
