package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * A tools splitter screen's state: once the screen sets [typeState], the content of that type is
 * loaded from [source] and delivered to the screen as [ToolsSplitterData] (or its error).
 */
class ToolsSplitterViewModel(private val source: AdConfigSource) : ViewModel() {

    /** The splitter's type; the screen sets it once (compareAndSet from null). */
    val typeState = MutableStateFlow<ToolsSplitterType?>(null)

    /** null while loading, then the [ToolsSplitterData] or the [Throwable] of a failed load. */
    private val state = MutableLiveData<Any?>(null)

    init {
        viewModelScope.launch {
            typeState.filterNotNull().collect { type ->
                state.value = null
                state.value = source.load(type).fold(
                    onSuccess = { result ->
                        when (result) {
                            is ApiSuccess<*> -> (result.data as? ToolsSplitterContent)?.let(::ToolsSplitterData)
                                ?: IllegalStateException("No content for $type")
                            is ApiError -> result.cause ?: IllegalStateException(result.message)
                        }
                    },
                    onFailure = { it }
                )
            }
        }
    }

    /** Delivers each state to [callbacks] while [owner] is alive: loading, the data, or the error. */
    fun observe(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<Any>, tag: String) {
        state.observe(owner) { value ->
            callbacks.onResult(value)
            when (value) {
                null -> callbacks.onEmptyFeatureResult()
                is ToolsSplitterData -> callbacks.onFeatureResult(value, false)
                is Throwable -> {
                    Logger2.error(tag, value)
                    callbacks.onError(value.message.orEmpty(), value)
                }
                else -> callbacks.onEmptyState()
            }
        }
    }
}
