package unnamed

import java.util.Calendar

/**
 * The child edit screen's state (ChildEditViewModel): the date picked, the consent form of the add
 * step (its consent query's state: disabled, or the query's result), whether a submit is running and
 * whether the screen is loading.
 */
data class ChildEditState(
    val date: Calendar?,
    val consentForm: Any?,
    val isSubmitting: Boolean,
    val isLoading: Boolean,
)
