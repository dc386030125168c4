package unnamed

import kotlinx.coroutines.flow.Flow

/** The state side of a subscribed [SignUpSource]: its running state, which the view model combines into its own. */
class SubscriptionObserver(private val source: SignUpSource) : ViewStateHolder {
    override fun getState(): Flow<Any?> = source.state
}
