package leadgenform

import android.os.Bundle
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import unnamed.AnalyticsTracker
import unnamed.Logger
import unnamed.OfferValidator
import unnamed.ValidationListener
import unnamed.ValidationOutcome

private const val TAG = "OffersPresenter"
private const val STATE_DATES = "OffersPresenter.dates"

/**
 * The offers' forms: keeps the dates the user picked for the date fields (across recreation too),
 * shows them with [eventSdf], opens the picker through [onDateFieldClick], and tells whether an
 * offer can be sent (its fields and consents checked by [OfferValidator]).
 */
class OffersPresenter(
    private val activity: OffersActivity,
    val eventSdf: SimpleDateFormat,
    val onDateFieldClick: (LeadGenOffer, OfferCustomField.Date, Calendar?, Calendar?, Calendar?) -> Unit,
) : ValidationListener {

    val validator = OfferValidator(activity, this)

    /** Picked dates, by offer id and field id. */
    private val dates = HashMap<Pair<Long, Long>, Calendar>()

    /** Told when a date field of (offer id, field id) got a new date. */
    var onDateChanged: ((Long, Long, Calendar) -> Unit)? = null

    fun selectedDate(offerId: Long, fieldId: Long): Calendar? = dates[offerId to fieldId]

    fun formatDate(calendar: Calendar): String = eventSdf.format(calendar.time)

    fun onDateSelected(offerId: Long, fieldId: Long, calendar: Calendar) {
        dates[offerId to fieldId] = calendar
        onDateChanged?.invoke(offerId, fieldId, calendar)
    }

    fun saveInstanceState(outState: Bundle) {
        val state = Bundle(dates.size)
        for ((key, calendar) in dates) {
            state.putLong("${key.first}:${key.second}", calendar.timeInMillis)
        }
        outState.putBundle(STATE_DATES, state)
    }

    fun restoreInstanceState(savedInstanceState: Bundle) {
        val state = savedInstanceState.getBundle(STATE_DATES) ?: return
        for (key in state.keySet()) {
            val ids = key.split(':')
            val offerId = ids.getOrNull(0)?.toLongOrNull() ?: continue
            val fieldId = ids.getOrNull(1)?.toLongOrNull() ?: continue
            dates[offerId to fieldId] = Calendar.getInstance().also { it.timeInMillis = state.getLong(key) }
        }
    }

    /** Sends the view model's tracking [action] with its [values] to analytics. */
    fun handleTrackingEvent(action: String, values: Map<String, Any?>) {
        Logger.debug(TAG) { "handleTrackingEvent: $action $values" }
        AnalyticsTracker.trackAction(activity, action, "leadgen_offers", "offers", action, values.map { "${it.key}=${it.value}" }, emptyList())
    }

    /** Checks [offer]'s fields and consents: ready to send, or the first field or consent at fault. */
    fun getSubmitResult(offer: LeadGenOffer): SubmitOfferResult? {
        return when (val outcome = validator.validate(offer)) {
            is ValidationOutcome.ConsentSuccess -> SubmitOfferResult.SubmitReady(outcome.usStateId, outcome.usCountryId, outcome.responses, outcome.consents)
            is ValidationOutcome.OfferValidationInvalid -> SubmitOfferResult.FieldError(outcome.field)
            is ValidationOutcome.ConsentNotGranted -> SubmitOfferResult.ConsentError(outcome.consent)
            else -> null
        }
    }
}
