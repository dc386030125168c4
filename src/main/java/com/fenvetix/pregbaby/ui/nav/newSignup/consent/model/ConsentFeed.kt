/*
 * Immutable model of a consent screen: a list of checkbox consents and an optional submit-button
 * consent, each with text, sort order, links, a required flag, consent type lists and an optional
 * error.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup.consent.model

data class ConsentFeed(
    val checkboxes: List<Consent>,
    val submitButton: Consent?
) {
    data class Consent(
        val name: String,
        val text: String,
        val sortOrder: Int,
        val links: List<Link>,
        val isRequired: Boolean,
        val consentTypes: List<String>,
        val consentTypesIfNotChecked: List<String>,
        val errorMessage: String?
    ) {
        data class Link(
            val destination: String,
            val start: Int,
            val end: Int
        )
    }
}
