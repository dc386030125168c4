/*
 * Immutable input for requesting a consent feed, tying the locales and an optional US state to the
 * user action that prompted the request.
 */
package com.fenvetix.pregbaby.ui.nav.signup.consent.model

import com.fenvetix.pregbaby.api.model.UsState
import java.util.Locale

data class ConsentFeedRequest(
    val id: String,
    val deviceLocale: Locale,
    val contentLocale: Locale,
    val usState: UsState?,
    val userAction: UserAction,
    val acceptEmptyConsentFeed: Boolean
) {
    enum class UserAction {
        CreateAccount,
        AddressCapture,
        AddChild,
        AddPrecon
    }
}
