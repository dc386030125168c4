package unnamed

import kotlinx.coroutines.flow.Flow

/** The event side of a subscribed [SignUpSource]: the view model passes each of its events to the screen. */
class SubscriptionJob(private val source: SignUpSource) : SuggestionSource {
    override val channel: Flow<Any?>
        get() = source.events
}
