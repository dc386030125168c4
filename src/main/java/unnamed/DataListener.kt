package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * A page that shows the content of its host's view model state (the midwife checklist's section
 * page, ChecklistFragment): each loaded content goes to [showSponsor] (with whether the load
 * completed), and the initial state clears what the page shows ([clearSelection]). Loading and
 * errors are left to the host screen.
 */
interface DataListener<T> {
    fun showSponsor(data: T, ad: Boolean)

    fun clearSelection()
}

/** Connects [listener] to the view model's state while [owner] is alive; [tag] names the page in the log. */
@Suppress("UNCHECKED_CAST")
fun <T> BaseViewModel.observe(owner: LifecycleOwner, listener: DataListener<T>, tag: String) {
    (uiState ?: state)?.observe(owner) { value ->
        Logger2.debug(tag, null) { "State: $value" }
        when (value) {
            is UiStateContent -> listener.showSponsor(value.data as T, value.completed)
            is InitialUiState -> listener.clearSelection()
        }
    }
}
