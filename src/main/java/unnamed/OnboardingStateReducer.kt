package unnamed

/**
 * The sign-up consent screen's state reducer (OnboardingViewModel scans its subscriptions' updates
 * with it): the submit's loading flag and button ([SignUpLoadingState]), the US states for the state
 * field ([UsStatesUpdate4]) and the consent feed's load state ([ConsentFeedData]) each replace their
 * part of [ConsentUiState]; other updates leave it as it is. (RegistrationStateReducer does the same
 * for the sign-up form's state.)
 */
class OnboardingStateReducer : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(state: Any?, update: Any?): Any? = reduce(state as ConsentUiState, update)

    fun reduce(state: ConsentUiState, update: Any?): ConsentUiState = when (update) {
        is SignUpLoadingState -> state.copy(isProcessing = update.isLoading, submitOption = update.option)
        is UsStatesUpdate4 -> state.copy(consents = update.data)
        is ConsentFeedData -> state.copy(feedState = update)
        else -> state
    }
}
