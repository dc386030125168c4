package com.fenvetix.pregbaby.ui.profile.registration

import unnamed.Consent7
import unnamed.UserConsentInput

/**
 * The user's choice for each consent checkbox of the sign-up screens (SignupActivity and the
 * consent screen SignupConsentActivity), by consent name, so that rebuilt views and the next screen
 * show the same selection; a consent not touched yet shows its default.
 */
class ConsentSelection {
    private val checked = LinkedHashMap<String, Boolean>()

    fun setChecked(consent: Consent7, isChecked: Boolean) {
        checked[consent.name] = isChecked
    }

    fun isChecked(consent: Consent7): Boolean = checked[consent.name] ?: consent.defaultState

    /** Takes over the choices another screen returned or handed over. */
    fun setInputs(inputs: List<UserConsentInput>) {
        inputs.forEach { checked[it.consentName] = it.isGranted }
    }

    /** The choices made so far, as the screens pass them on. */
    val inputs: List<UserConsentInput>
        get() = checked.map { (name, granted) -> UserConsentInput(name, granted) }
}
