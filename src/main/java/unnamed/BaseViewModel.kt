package unnamed

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.UiEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the newer screens: it holds the application, turns its state flows into the
 * LiveData the screens observe, and hands its screen one-off events and messages to show.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /** The screen's state, for view models that publish it under this name. */
    open val uiState: LiveData<*>?
        get() = null

    /** The screen's state, for view models that publish it under this name. */
    open val state: LiveData<*>?
        get() = null

    /** One-off events (a result, a navigation); each reaches the screen once. */
    val events = Channel<Any>(Channel.UNLIMITED)

    /** Messages the screen has not shown yet. */
    private val messages = MutableStateFlow<Set<UiEvent>>(emptySet())

    /** Sends [event] to the screen; it waits while no screen is started. */
    fun emitEvent(event: Any) {
        events.trySend(event)
    }

    /** Drops the messages a screen has shown ([shown]) from those still pending. */
    fun dropMessages(shown: Set<*>) {
        messages.update { pending -> pending - shown.filterIsInstance<UiEvent>().toSet() }
    }

    /** Has the screen show the error message [messageRes], with its [cause]. */
    fun showMessage(@StringRes messageRes: Int, cause: Throwable? = null) {
        val message = getApplication<Application>().getString(messageRes)
        messages.update { it + UiEvent.Error(message = message, cause = cause) }
    }

    /**
     * Connects [view] while [owner] is started: each state goes to render (the first one with
     * isInitial set), each event to handleEvent, each message to showError or showInfo. A message
     * the view has shown is dropped; the others stay for the next screen. [tag] names the screen
     * in the log.
     */
    @Suppress("UNCHECKED_CAST")
    fun <S, E> observe(owner: LifecycleOwner, view: BabyNameDetailsView<S, E>, tag: String) {
        var isInitial = true
        (uiState ?: state)?.observe(owner) { value ->
            Logger2.debug(tag, null) { "State: $value" }
            view.render(value as S, isInitial)
            isInitial = false
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    events.receiveAsFlow().collect { event ->
                        Logger2.debug(tag, null) { "Event: $event" }
                        view.handleEvent(event as E)
                    }
                }
                launch {
                    messages.collect { pending ->
                        val shown = pending.filter { message ->
                            when (message) {
                                is UiEvent.Error -> view.showError(message.message, message.cause)
                                is UiEvent.InfoMessage -> view.showInfo(message.message)
                                is UiEvent.Utility -> false
                            }
                        }
                        if (shown.isNotEmpty()) {
                            messages.update { it - shown.toSet() }
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The screen state of [flow] as LiveData, collected in the view model's scope while
         * observed. A non-null [initialValue] is shown until the flow's first value.
         * [defaults] is the callers' mask of arguments left at their defaults; it changes
         * nothing here.
         */
        @JvmStatic
        @JvmOverloads
        fun <T> stateIn(
            viewModel: BaseViewModel,
            flow: Flow<T>,
            initialValue: T? = null,
            @Suppress("UNUSED_PARAMETER") defaults: Int = 0,
        ): LiveData<T> {
            val source = if (initialValue == null) flow else flow.onStart { emit(initialValue) }
            return source.asLiveData(viewModel.viewModelScope.coroutineContext)
        }
    }
}
