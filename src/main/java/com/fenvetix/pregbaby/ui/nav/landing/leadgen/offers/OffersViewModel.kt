/*
 * Holds the offers screen's state and sends its updates as view callbacks queued in an unbounded
 * channel. loadOffers and submitOffer each queue showProgress, run the repository call in
 * viewModelScope, then queue a result callback and finally hideLoading. subscribe passes queued
 * callbacks to the view only while the owner is started, so callbacks queued in between wait. The
 * loaded OffersData is kept so a submitted offer can be dropped from the list without reloading.
 */
package com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import base.OffersView
import com.fenvetix.authentication.model.LeadgenUserInfo
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.api.model.offer.Offer
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField
import com.fenvetix.pregnancytracker.R
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import leadgenoffers.OffersData
import unnamed.Analytics2
import unnamed.ApiSuccess
import unnamed.LeadGenOfferMutation
import unnamed.Logger
import unnamed.OffersRepository
import unnamed.OffersTrackingState

/**
 * The offers screen's view model: loads the member's lead gen and bounty offers (the Offers query
 * of [OffersRepository]), keeps which offers and data sharing notes are expanded, submits an offer
 * (the LeadGenOffer mutation) and tells the subscribed screen how each request goes.
 */
class OffersViewModel(
    application: Application,
    private val repository: OffersRepository,
    private val analytics: Analytics2,
) : AndroidViewModel(application) {

    /**
     * With unlimited capacity, trySend never fails for lack of room, so callbacks queued while no
     * screen collects are kept. Each callback goes to exactly one collector.
     */
    private val events = Channel<(OffersView<OffersData, OffersEvent>) -> Unit>(Channel.UNLIMITED)

    /** The offers' tracking state, made for the first loaded page. */
    var trackingManager: OffersTrackingState? = null
        private set

    /**
     * The last loaded offers, replaced on each successful load and trimmed after each successful
     * submit; null until the first load succeeds.
     */
    private var data: OffersData? = null
    /**
     * Ids of the expanded offer cards. toggleOffer flips an id's membership in this set.
     */
    private val expandedOffers = HashSet<Long>()
    /**
     * Ids of offers whose data sharing note is expanded, kept apart from expandedOffers.
     */
    private val expandedDataSharing = HashSet<Long>()

    /** Connects [view] while [owner] is started; events wait while no screen is. */
    fun subscribe(owner: LifecycleOwner, view: OffersView<OffersData, OffersEvent>, tag: String) {
        owner.lifecycleScope.launch {
            // Collection stops when the owner drops below STARTED and resumes when it is started
            // again. Events queued in between stay in the channel.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.receiveAsFlow().collect { event ->
                    Logger.debug(tag) { "Offers event" }
                    event(view)
                }
            }
        }
    }

    fun loadOffers(userInfo: LeadgenUserInfo?) {
        // Queued before the coroutine starts, so the progress callback always comes before any
        // result callback.
        events.trySend { it.showProgress() }
        viewModelScope.launch {
            // The text is read up front so both failure paths, a non-matching result or a thrown
            // error, report the same message.
            val error = getApplication<Application>().getString(R.string.error__general__load_content)
            try {
                val result = repository.getOffers(userInfo)
                // An ApiSuccess whose data is not OffersData is treated as a failure.
                if (result is ApiSuccess<*> && result.data is OffersData) {
                    val offers = result.data
                    data = offers
                    // The tracking state is created only on the first successful load. Later loads
                    // and submits reuse it.
                    if (trackingManager == null) {
                        trackingManager = OffersTrackingState(getApplication(), analytics)
                    }
                    events.trySend { it.showOffers(offers, true) }
                } else {
                    events.trySend { it.onFailure(error, null) }
                }
            } catch (e: CancellationException) {
                // Cancellation, for example when the view model is cleared, is rethrown rather
                // than reported as a load error. The finally block still runs.
                throw e
            } catch (e: Throwable) {
                events.trySend { it.onFailure(error, e) }
            } finally {
                // Runs after success, failure and cancellation alike, so each showProgress from
                // this call is matched by one hideLoading.
                events.trySend { it.hideLoading() }
            }
        }
    }

    /** Expands [offer] when it is collapsed and collapses it otherwise. */
    fun toggleOffer(offer: Offer) {
        // remove returns false when the id was absent, so one call flips the state: a collapsed
        // offer becomes expanded and an expanded one collapses.
        if (!expandedOffers.remove(offer.id)) expandedOffers.add(offer.id)
        // The event reports the new state. For example, the first toggle of offer 7 sends offer_id
        // 7 with expanded true, and the second sends expanded false.
        events.trySend { it.handleEvent(OffersEvent.Action(ACTION_TOGGLE_OFFER, mapOf(KEY_OFFER_ID to offer.id, KEY_EXPANDED to (offer.id in expandedOffers)))) }
    }

    /** Expands the data sharing note of [offer] when it is collapsed and collapses it otherwise. */
    fun toggleDataSharing(offer: LeadGenOffer) {
        // Same flip as toggleOffer but on its own set, so an offer's card and its data sharing
        // note expand independently.
        if (!expandedDataSharing.remove(offer.id)) expandedDataSharing.add(offer.id)
        events.trySend { it.handleEvent(OffersEvent.Action(ACTION_TOGGLE_DATA_SHARING, mapOf(KEY_OFFER_ID to offer.id, KEY_EXPANDED to (offer.id in expandedDataSharing)))) }
    }

    fun submitOffer(offer: LeadGenOffer, userInfo: LeadgenUserInfo?, usStateId: Long?, usCountryId: Long?, responses: Map<OfferCustomField, List<Any>>, consents: List<Any>) {
        events.trySend { it.showProgress() }
        viewModelScope.launch {
            val app = getApplication<Application>()
            try {
                // The mutation carries a single-entry input list for this one offer.
                val mutation = LeadGenOfferMutation(listOf(LeadGenOfferInput(offer, userInfo, usStateId, usCountryId, responses, consents)))
                val result = repository.submitOffer(mutation)
                // Any ApiSuccess counts as submitted unless its data is exactly false; null data
                // still counts as success.
                if (result is ApiSuccess<*> && result.data != false) {
                    // Skipped while trackingManager is null, that is, before any load has
                    // succeeded.
                    trackingManager?.onOfferSubmitted(offer)
                    events.trySend { it.onInfoMessage(app.getString(R.string.leadgen_offers__message__submit)) }
                    // The submitted offer leaves the list.
                    val current = data
                    if (current != null) {
                        // Keeps the disclaimer and every offer except those with the submitted id.
                        // For example, offers 1, 2 and 3 with 2 submitted leave 1 and 3. With no
                        // loaded data, nothing is shown again.
                        val rest = OffersData(current.data.filter { o -> o.id != offer.id }, current.disclaimer)
                        data = rest
                        events.trySend { it.showOffers(rest, false) }
                    }
                } else {
                    events.trySend { it.onError(app.getString(R.string.leadgen__error__submit), null) }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                events.trySend { it.onError(app.getString(R.string.leadgen__error__submit), e) }
            } finally {
                events.trySend { it.hideLoading() }
            }
        }
    }

    /** One offer's entry of the LeadGenOffer mutation's input list. */
    data class LeadGenOfferInput(
        val offer: LeadGenOffer,
        val userInfo: LeadgenUserInfo?,
        val usStateId: Long?,
        val usCountryId: Long?,
        /** The answers by custom field, in field order (OfferValidator's responses). */
        val responses: Map<OfferCustomField, List<Any>>,
        /** The offer's and its fields' consents the user granted. */
        val consents: List<Any>,
    )

    /**
     * Builds an OffersViewModel with the injected dependencies whatever modelClass is asked for;
     * the unchecked cast holds only when OffersViewModel is requested.
     */
    class Factory @Inject constructor(
        private val application: PregBabyApplication,
        private val repository: OffersRepository,
        private val analytics: Analytics2,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            OffersViewModel(application, repository, analytics) as T
    }

    /**
     * Action names and value keys of the toggle events sent to handleEvent.
     */
    companion object {
        const val ACTION_TOGGLE_OFFER = "toggle_offer"
        const val ACTION_TOGGLE_DATA_SHARING = "toggle_data_sharing"
        const val KEY_OFFER_ID = "offer_id"
        const val KEY_EXPANDED = "expanded"
    }
}
