package unnamed

import androidx.lifecycle.SavedStateHandle

/**
 * The add-child form's consent answers, kept in the view model's saved state so that they outlive
 * process death: [value] is the list the child's creation sends as the user's consent inputs
 * (none until the form stores some under [KEY]).
 */
class FormFieldsHolder(private val savedState: SavedStateHandle) {

    val value: List<UserConsentInput>
        get() = savedState.get<ArrayList<UserConsentInput>>(KEY) ?: emptyList()

    private companion object {
        const val KEY = "STATE.consent_inputs"
    }
}
