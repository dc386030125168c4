package unnamed

/**
 * SignupConsentActivity's state (split from ConsentUiState, whose other role is the value-exchange
 * screen's): whether the consent save runs and which sign-up button started it.
 */
data class ConsentSignupState(
    val isLoading: Boolean = false,
    val signUpOption: SignUpOption? = null
)
