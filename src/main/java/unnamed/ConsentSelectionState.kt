package unnamed

/**
 * The sign-up screens' consent choices, kept in the view model's saved state so that a recreated
 * screen shows the boxes as the user left them (R8 had merged this role into the name
 * CacheDataSourceFactory). [items] are the consents the user has checked, in checking order.
 */
class ConsentSelectionState(private val savedStateHandle: androidx.lifecycle.SavedStateHandle) {

    val items: List<Consent7>
        get() = savedStateHandle.get<ArrayList<Consent7>>(KEY_CHECKED) ?: emptyList()

    /** Records that the user checked or unchecked [consent]. */
    fun onConsentChanged(consent: Consent7, checked: Boolean) {
        val checkedConsents = ArrayList(items.filter { it.name != consent.name })
        if (checked) {
            checkedConsents.add(consent)
        }
        savedStateHandle.set(KEY_CHECKED, checkedConsents)
        setUserConsents(userConsentInputs.filter { it.consentName != consent.name } + UserConsentInput(consent.name, checked))
    }

    /** The user's choices by consent name, as the form or the consent screen last left them. */
    val userConsentInputs: List<UserConsentInput>
        get() = savedStateHandle.get<ArrayList<UserConsentInput>>(KEY_INPUTS) ?: emptyList()

    /** Takes [inputs] (the consent screen's choices) as the user's choices. */
    fun setUserConsents(inputs: List<UserConsentInput>) {
        savedStateHandle.set(KEY_INPUTS, ArrayList(inputs))
    }

    /** The user's choice on [consent]; null while the user has made none. */
    fun getConsentState(consent: Consent7): Boolean? =
        userConsentInputs.lastOrNull { it.consentName == consent.name }?.isGranted

    private companion object {
        const val KEY_CHECKED = "consent_selection.checked"
        const val KEY_INPUTS = "consent_selection.inputs"
    }
}
