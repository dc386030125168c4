package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.Logger

/**
 * View model of a screen that shows one state [S] and handles one-off events [E]: the sign-up
 * screen attaches itself as the [Listener] and gets every state while it is started (the first one
 * with isFirst set), and each event once.
 */
abstract class StateViewModel<S, E>(application: Application, initialState: S) : AndroidViewModel(application) {

    /** The screen that [attach] connects. */
    interface Listener<S, E> {

        /** Shows [data]; [isFirst] is true for the first state after the screen was (re)created. */
        fun updateUi(data: S, isFirst: Boolean)

        /** Handles a one-off event; true when it was handled. */
        fun handleUiEvent(event: E): Boolean
    }

    private val stateFlow = MutableStateFlow(initialState)
    private val events = Channel<E>(Channel.UNLIMITED)

    val state: StateFlow<S> get() = stateFlow

    protected val currentState: S get() = stateFlow.value

    /** Replaces the state with what [reducer] makes of the current one. */
    protected fun setState(reducer: S.() -> S) {
        stateFlow.update { it.reducer() }
    }

    /** Sends [event] to the screen; it waits while no screen is started. */
    protected fun sendEvent(event: E) {
        events.trySend(event)
    }

    /** Connects [listener] while [owner] is started; [tag] names the screen in the log. */
    fun attach(owner: LifecycleOwner, listener: Listener<S, E>, tag: String) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    var isFirst = true
                    stateFlow.collect { value ->
                        Logger.debug(tag) { "State: $value" }
                        listener.updateUi(value, isFirst)
                        isFirst = false
                    }
                }
                launch {
                    events.receiveAsFlow().collect { event ->
                        Logger.debug(tag) { "Event: $event" }
                        listener.handleUiEvent(event)
                    }
                }
            }
        }
    }
}
