package unnamed

class SubscriptionStateLambda(private val viewModel: ListViewModel) : suspend (Boolean, Boolean, ViewState) -> FeatureResult {
    override suspend fun invoke(isEnabled: Boolean, isConnected: Boolean, viewState: ViewState): FeatureResult {
        // An enabled flag takes precedence over the current view state
        if (isEnabled) {
            // The connection flag is still passed through when enabled.
            return FeatureResultWrapper(LoyaltyOptInData(true, isConnected), true)
        }

        // ContentState.data is cast to Boolean, so any other value type throws
        // ClassCastException.
        val result = when (viewState) {
            is ConnectivityState -> viewState.asFeatureResult(
                viewModel.appContext,
                ConnectivityHandler(viewModel, 15)
            )
            is ConsentLoading -> EmptyFeatureResult()
            is ConsentDisabledState -> EmptyState()
            is ContentState<*> -> FeatureResultWrapper(LoyaltyOptInData((viewState.data as Boolean), isConnected), true)
        }

        return result
    }
}

/**
 * A failed load as a feature screen shows it ([PagerEventError]): the message [messageProvider]
 * gives for the error's type, else the network message for network failures and the generic one
 * otherwise (as ChecklistFlagStep words a failed load), with the error's cause.
 */
fun ConnectivityState.asFeatureResult(
    context: android.content.Context,
    messageProvider: ((ApiErrorType) -> String?)?,
): FeatureResult {
    val message = messageProvider?.invoke(type) ?: if (type == ApiErrorType.Network) {
        context.getString(com.fenvetix.pregnancytracker.R.string.network_error_message)
    } else {
        context.getString(com.fenvetix.pregnancytracker.R.string.generic_error_message)
    }
    return PagerEventError(message, cause)
}
