package unnamed

import kotlinx.coroutines.flow.Flow

/** The state side of a subscribed [SignUpSource]: its ui events, which the view model combines into its state. */
class SubscriptionObserver(private val source: SignUpSource) : ViewStateHolder {
    override fun getState(): Flow<Any?> = source.uiEvents
}
