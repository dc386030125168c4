package unnamed

import android.content.Context
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper

/**
 * The offers screen's tracking manager ("OffersTrackingManager" in the log): one [OfferTrackingEntry]
 * per shown lead gen offer, in list order, the member the offers were shown to and the member's last
 * action on the screen. The screen's handlers mark on the entries what the member did (an offer
 * without an entry gets one from its sort order, with a warning); the screen view sends the
 * [generalEvent] and [lastActionEvent] source contexts.
 */
class OffersTrackingState(private val context: Context, private val endpoints: Analytics2) {

    /** The member the offers were loaded for; a null member leaves the previous one. */
    var user: User? = null

    /** The shown offers' entries, by offer. */
    val trackingData: MutableMap<LeadGenOffer, OfferTrackingEntry> = LinkedHashMap()

    /** The member's last action on the screen and the offer it was on (null for screen-wide ones). */
    private var lastAction: String? = null
    private var lastActionOffer: LeadGenOffer? = null

    /** Marks that a form field of [offer] changed. */
    fun onFieldChanged(offer: LeadGenOffer) {
        update(offer) { if (it.fieldChanged) it else it.copy(fieldChanged = true) }
    }

    /** Marks that [offer] was expanded or collapsed. */
    fun onToggleOffer(offer: LeadGenOffer) {
        setLastAction(ACTION_TOGGLE, offer)
        update(offer) { if (it.interactionTracked) it else it.copy(interactionTracked = true) }
    }

    /** Marks that the privacy policy link of [offer] was clicked. */
    fun onPrivacyPolicyLinkClick(offer: LeadGenOffer) {
        setLastAction(ACTION_PRIVACY_POLICY, offer)
        update(offer) { if (it.privacyClicked) it else it.copy(privacyClicked = true) }
    }

    /** Marks that the terms of use link of [offer] was clicked. */
    fun onTermsOfUseLinkClick(offer: LeadGenOffer) {
        setLastAction(ACTION_TERMS_OF_USE, offer)
        update(offer) { if (it.termsClicked) it else it.copy(termsClicked = true) }
    }

    /** Marks that the submit button of [offer] was tapped (before its form is checked). */
    fun onSubmitOffer(offer: LeadGenOffer) {
        setLastAction(ACTION_SUBMIT, offer)
        update(offer) { if (it.subscribeTracked) it else it.copy(subscribeTracked = true) }
    }

    /** Marks that [offer] was submitted. */
    fun onOfferSubmitted(offer: LeadGenOffer) {
        update(offer) { if (it.submitted) it else it.copy(submitted = true) }
    }

    /** The member left the screen: by back or up navigation when [navigation], else by its button. */
    fun onCancel(navigation: Boolean) {
        setLastAction(if (navigation) ACTION_BACK else ACTION_SKIP, null)
    }

    /** The screen's source context: the shown offers' ids in list order; null before any is shown. */
    fun generalEvent(): SnowplowContext? {
        if (trackingData.isEmpty()) return null
        val offerIds = trackingData.values.sortedBy { it.position }.joinToString(",") { it.offerId.toString() }
        return SnowplowPayloadHelper.getSourceContextVersion100(
            context, SUB_SOURCE, "", SECTION, PAGE_TYPE, offerIds, "", "",
        )
    }

    /** The source context of the member's last action and its offer; null before any action. */
    fun lastActionEvent(): SnowplowContext? {
        val action = lastAction ?: return null
        val offerId = lastActionOffer?.id?.toString().orEmpty()
        return SnowplowPayloadHelper.getSourceContextVersion100(
            context, SUB_SOURCE, action, SECTION, PAGE_TYPE, offerId, offerId, "",
        )
    }

    private fun setLastAction(action: String, offer: LeadGenOffer?) {
        Logger.debug(TAG) { "$action: ${offer?.id}" }
        lastAction = action
        lastActionOffer = offer
    }

    private inline fun update(offer: LeadGenOffer, change: (OfferTrackingEntry) -> OfferTrackingEntry) {
        var entry = trackingData[offer]
        if (entry == null) {
            Logger.warn(TAG) { "onTrackingDataUpdate: unknown offer - ${offer.id}, all - ${trackingData.keys}" }
            entry = createTrackingEntry(offer, offer.sortOrder)
        }
        trackingData[offer] = change(entry)
    }

    companion object {
        private const val TAG = "OffersTrackingManager"
        private const val SUB_SOURCE = "offers"
        private const val SECTION = "leadgen_offers"
        private const val PAGE_TYPE = "offers"
        private const val ACTION_TOGGLE = "toggle_offer"
        private const val ACTION_PRIVACY_POLICY = "privacy_policy_click"
        private const val ACTION_TERMS_OF_USE = "terms_of_use_click"
        private const val ACTION_SUBMIT = "submit_offer"
        private const val ACTION_BACK = "back"
        private const val ACTION_SKIP = "skip"

        /** A new entry for [offer] shown at [position], with nothing tracked yet. */
        @JvmStatic
        fun createTrackingEntry(offer: LeadGenOffer, position: Int): OfferTrackingEntry =
            OfferTrackingEntry(offer.id, position)
    }
}
