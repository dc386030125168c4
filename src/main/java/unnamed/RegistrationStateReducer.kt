package unnamed

/**
 * The sign-up form's state reducer (RegistrationViewModel scans its subscriptions' updates with it):
 * the submit's loading flag and button ([SignUpLoadingState]), the US states for the state field
 * ([UsStatesUpdate3]) and the consent feed's load state ([ConsentFeedData]) each replace their part
 * of [SignupUiState]; other updates leave it as it is.
 */
class RegistrationStateReducer : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(state: Any?, update: Any?): Any? = reduce(state as SignupUiState, update)

    fun reduce(state: SignupUiState, update: Any?): SignupUiState = when (update) {
        is SignUpLoadingState -> state.copy(enabled = update.isLoading, clickedButton = update.option)
        is UsStatesUpdate3 -> state.copy(consents = update.data)
        is ConsentFeedData -> state.copy(currentState = update)
        else -> state
    }
}
