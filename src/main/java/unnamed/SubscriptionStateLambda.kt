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
