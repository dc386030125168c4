/*
 * View model that builds screen state from the user's profile state. It loads the tracking data
 * and passes reduce to collectOffers. It then merges the result with two event sets and the
 * tracked events through toOffersState. Every change to trackedEvents recomputes that state.
 * fetchContent runs cache-backed content loading in the view model's scope, apart from the state
 * pipeline.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OffersTrackingHolder(
    context: Application,
    analytics: Analytics2,
    profileRepository: ProfileRepository,
    private val feedCache: FeedCache,
) : BaseViewModel(context) {

    val trackingState = OffersTrackingState(context, analytics)
    private val firstSetFlow = MutableStateFlow(emptySet<OffersTrackingEvent>())
    private val secondSetFlow = MutableStateFlow(emptySet<OffersTrackingEvent>())
    private val trackedEvents = MutableStateFlow(emptySet<OffersTrackingEvent>())
    private val stateFlow = launchState(
        profileRepository.userState
            .map { trackingState.load(it) }
            .collectOffers(::reduce)
            .mergeState(
                firstSetFlow,
                secondSetFlow,
                trackedEvents,
                transform = { offers, first, second, events ->
                    toOffersState(context, offers, first, second, events)
                },
            )
            .shareIn(AppDispatchers.background),
    )

    override val state get() = stateFlow

    fun fetchContent(
        user: User2,
        artwork: Artwork,
        offer: LeadGenOffer?,
        params: LinkedHashMap<String, Any?>?,
        items: List<Any?>,
    ) {
        viewModelScope.launch {
            feedCache.fetchContentWithCacheStrategy(user, offer, artwork, params, items)
        }
    }

    // Replaces an event with the same type and source, or adds it
    private fun reduce(event: OffersTrackingEvent) {
        val current = trackedEvents.value
        val found = current.firstOrNull { it.type == event.type && it.source == event.source }
        // Example: if a view event from the banner is held, a new view from the banner replaces
        // it, while a click from the banner is added, leaving two events.
        trackedEvents.value = if (found != null) current - found + event else current + event
    }
}
