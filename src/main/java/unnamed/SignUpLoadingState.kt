package unnamed

/**
 * The sign-up form's loading flag (SignUpController's ui events): raised while the account for the
 * chosen [option] (email, Google ...) is being created, cleared when the result is out.
 */
data class SignUpLoadingState(val isLoading: Boolean, val option: SignUpOption) : SettingsEvent2
