package com.fenvetix.pregbaby.ui.nav.signup

import com.fenvetix.pregbaby.api.model.UsState

/**
 * One-off events the sign-up view model sends to SignupActivity.handleUiEvent: page the native
 * tour on, show the e-mail/password field errors, finish after a successful sign-up, offer a retry
 * after a failure, and prefill the detected state when the field is still empty.
 */
sealed class SignupUiEvent {

    object NextPage : SignupUiEvent()

    data class ShowError(val emailError: String?, val passwordError: String?) : SignupUiEvent()

    object Finished : SignupUiEvent()

    object ShowMessage : SignupUiEvent()

    data class SetState(val state: UsState) : SignupUiEvent()
}
