package unnamed

/**
 * The error wording a list screen's failed load passes to asFeatureResult (SubscriptionStateLambda, kind 15: the
 * loyalty list of [viewModel]): a lost connection is worded as the network error; any other type returns null,
 * so the generic message stands.
 */
class ConnectivityHandler(private val viewModel: ListViewModel, private val kind: Int) : (ApiErrorType) -> String? {
    override fun invoke(type: ApiErrorType): String? =
        if (type == ApiErrorType.Network) {
            viewModel.appContext.getString(com.fenvetix.pregnancytracker.R.string.network_error_message)
        } else {
            null
        }
}
