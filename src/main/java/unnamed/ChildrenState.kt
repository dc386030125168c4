package unnamed

import androidx.lifecycle.SavedStateHandle

/**
 * The consent answers of the child edit form (ChildEditViewModel), kept in the view model's saved
 * state so they outlive the process: [children] the answers given so far, one per consent, in the
 * order they were first given; [onConsentChanged] records a tick or untick.
 */
class ChildrenState(private val handle: SavedStateHandle) {

    val children: List<UserConsentInput>
        get() = handle.get<ArrayList<UserConsentInput>>(KEY_INPUTS).orEmpty()

    /** Records [consentName] as granted or not, replacing an earlier answer for it. */
    fun onConsentChanged(consentName: String, isGranted: Boolean) {
        val inputs = ArrayList(children)
        val index = inputs.indexOfFirst { it.consentName == consentName }
        val input = UserConsentInput(consentName, isGranted)
        if (index >= 0) inputs[index] = input else inputs.add(input)
        handle[KEY_INPUTS] = inputs
    }

    private companion object {
        const val KEY_INPUTS = "STATE.consentInputs"
    }
}
