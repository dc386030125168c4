package unnamed

/**
 * The consent sign-up's loading flag, as SignUpController sends it on its ui events: raised
 * before the registration call and cleared after its result, with the sign-up option in use.
 */
data class ConsentLoadingState(val isLoading: Boolean, val option: SignUpOption)
