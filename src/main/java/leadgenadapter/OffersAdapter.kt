package leadgenadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.api.model.offer.BountyOffer
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.api.model.offer.Offer
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregnancytracker.R
import leadgenform.OffersPresenter
import leadgenoffers.OffersData
import unnamed.CallbackDispatcher
import unnamed.CustomFieldPickerBinding
import unnamed.DateFormatter
import unnamed.LeadgenOffersHeaderItem
import unnamed.OffersTrackingState

/**
 * The offers list: a header with the [disclaimer], then per offer its card, its consents and, for a
 * lead gen offer that shares user data, its data sharing note, and a footer with the legal links and
 * the [actionText] button. Without data it shows its empty state, a no-data state or a retry row.
 */
class OffersAdapter(
    private val activity: OffersActivity,
    private val isDummy: Boolean,
    private val presenter: OffersPresenter,
    private val disclaimer: String,
    private val privacyPolicy: String,
    private val termsOfUse: String,
    private val dataPrivacyNotice: String,
    private val actionText: String,
    private val onToggleOffer: (Offer) -> Unit,
    private val onToggleDataSharing: (LeadGenOffer) -> Unit,
    private val onPrivacyLinkClick: (LeadGenOffer, String) -> Unit,
    private val onTermsLinkClick: (LeadGenOffer, String) -> Unit,
    private val onSubmitClick: (LeadGenOffer) -> Unit,
    private val onBountyCtaClick: (BountyOffer, String) -> Unit,
    private val onActionClick: () -> Unit,
) : RecyclerView.Adapter<OffersAdapter.Holder>() {

    private sealed class Row {
        data class Header(val item: LeadgenOffersHeaderItem) : Row()
        data class Card(val offer: Offer) : Row()
        data class Field(val offer: LeadGenOffer, val field: OfferCustomField) : Row()
        data class Consent(val offer: LeadGenOffer, val consent: LeadGenOffer.Consent) : Row()
        data class DataSharing(val offer: LeadGenOffer) : Row()
        object Footer : Row()
        object Retry : Row()
        object NoData : Row()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var rows: List<Row> = emptyList()
    private var data: OffersData? = null
    private val expandedOffers = HashSet<Long>()
    private val expandedDataSharing = HashSet<Long>()
    private var trackingInfo: OffersTrackingState? = null

    /** True while the list holds no offers (only the header and footer, or nothing). */
    val isEmptyState: Boolean get() = data?.data.isNullOrEmpty()

    init {
        presenter.onDateChanged = { offerId, fieldId, _ ->
            val index = rows.indexOfFirst { it is Row.Field && it.offer.id == offerId && it.field.id == fieldId }
            if (index >= 0) notifyItemChanged(index)
        }
    }

    fun setTrackingInfo(info: OffersTrackingState) {
        trackingInfo = info
    }

    /** Shows [data], or the last shown data again when null. */
    fun showData(data: OffersData?) {
        if (data != null) this.data = data
        rebuild(this.data?.data.orEmpty())
    }

    fun hideData() = setRows(emptyList())

    fun showEmptyState() {
        data = null
        rebuild(emptyList())
    }

    fun showNoData() {
        data = null
        setRows(listOf(Row.NoData))
    }

    /** Keeps what is shown and adds the retry row at the end. */
    fun showRetry() = setRows(rows.filter { it !is Row.Retry } + Row.Retry)

    fun getCustomFieldPosition(offer: LeadGenOffer, customField: OfferCustomField): Int =
        rows.indexOfFirst { it is Row.Field && it.offer.id == offer.id && it.field.id == customField.id }
            .takeIf { it >= 0 } ?: RecyclerView.NO_POSITION

    fun getConsentPosition(consent: LeadGenOffer.Consent): Int =
        rows.indexOfFirst { it is Row.Consent && it.consent == consent }
            .takeIf { it >= 0 } ?: RecyclerView.NO_POSITION

    private fun rebuild(offers: List<Offer>) {
        val list = ArrayList<Row>()
        list += Row.Header(LeadgenOffersHeaderItem(disclaimer, null))
        for (offer in offers.sortedBy { it.sortOrder }) {
            list += Row.Card(offer)
            if (offer is LeadGenOffer && offer.id in expandedOffers) {
                offer.customFields.sortedBy { it.sortOrder }.forEach { list += Row.Field(offer, it) }
                offer.consents.sortedBy { it.sortOrder }.forEach { list += Row.Consent(offer, it) }
                if (offer.userData != null) list += Row.DataSharing(offer)
            }
        }
        list += Row.Footer
        setRows(list)
    }

    private fun setRows(list: List<Row>) {
        rows = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is Row.Header -> R.layout.view_holder_leadgen_offers_header
        is Row.Card -> R.layout.view_holder_leadgen_offer_card
        is Row.Field -> R.layout.view_holder_leadgen_offer_field
        is Row.Consent -> R.layout.view_holder_leadgen_offer_card_consents
        is Row.DataSharing -> R.layout.view_holder_leadgen_offer_card_data_sharing
        Row.Footer -> R.layout.view_holder_leadgen_offers_footer
        Row.Retry, Row.NoData -> R.layout.view_holder_leadgen_offers_message
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        when (val row = rows[position]) {
            is Row.Header -> {
                view.findViewById<TextView>(R.id.title).text = row.item.title
                view.findViewById<TextView>(R.id.description).isVisible = row.item.subtitle != null
                view.findViewById<TextView>(R.id.description).text = row.item.subtitle
            }
            is Row.Card -> {
                val offer = row.offer
                view.findViewById<TextView>(R.id.title).text = offer.title
                view.findViewById<TextView>(R.id.body).text = offer.body
                val cta = view.findViewById<Button>(R.id.cta)
                when (offer) {
                    is LeadGenOffer -> {
                        val expanded = offer.id in expandedOffers
                        cta.text = offer.buttonText
                        cta.setOnClickListener { if (expanded) onSubmitClick(offer) else toggle(offer) }
                        view.setOnClickListener { toggle(offer) }
                    }
                    is BountyOffer -> {
                        cta.text = actionText
                        cta.setOnClickListener { if (!isDummy) onBountyCtaClick(offer, offer.trackingUrl) }
                        view.setOnClickListener { onToggleOffer(offer) }
                    }
                    else -> cta.setOnClickListener(null)
                }
            }
            is Row.Field -> {
                // The field's input (the validator's getOrCreateCustomFieldView, CallbackDispatcher
                // kind 9), built once so that what the user entered lasts and the validator reads it.
                val field = row.field
                val input = CallbackDispatcher(presenter.validator, 9).invoke(row.offer, field) as View
                if (field is OfferCustomField.Date) {
                    // A picked date, in the format the validator parses.
                    presenter.selectedDate(row.offer.id, field.id)?.let { CustomFieldPickerBinding.bindDate(input).input.setText(DateFormatter.formatDate(it)) }
                }
                (input.parent as? ViewGroup)?.removeView(input)
                (view as ViewGroup).run { removeAllViews(); addView(input) }
            }
            is Row.Consent -> {
                // The consent's checkbox, which the validator reads when the offer is sent.
                val checkbox = presenter.validator.getOrCreateConsentView(row.offer, row.consent)
                (checkbox.parent as? ViewGroup)?.removeView(checkbox)
                (view as ViewGroup).run { removeAllViews(); addView(checkbox) }
            }
            is Row.DataSharing -> {
                val offer = row.offer
                val expanded = offer.id in expandedDataSharing
                view.findViewById<TextView>(R.id.title).text = dataPrivacyNotice
                view.findViewById<TextView>(R.id.body).isVisible = expanded
                view.findViewById<TextView>(R.id.body).text = offer.userData?.toString()
                view.findViewById<TextView>(R.id.privacy_policy).apply {
                    text = privacyPolicy
                    setOnClickListener { onPrivacyLinkClick(offer, offer.privacyPolicy.url) }
                }
                view.findViewById<TextView>(R.id.terms_of_use).apply {
                    isVisible = offer.termsOfUse != null
                    text = termsOfUse
                    setOnClickListener { offer.termsOfUse?.let { onTermsLinkClick(offer, it.url) } }
                }
                view.setOnClickListener {
                    if (!expandedDataSharing.remove(offer.id)) expandedDataSharing.add(offer.id)
                    onToggleDataSharing(offer)
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
            Row.Footer -> {
                view.findViewById<Button>(R.id.cta).apply {
                    text = actionText
                    setOnClickListener { onActionClick() }
                }
            }
            Row.Retry, Row.NoData -> {
                view.findViewById<TextView>(R.id.title).setText(
                    if (row == Row.Retry) R.string.error_try_again else R.string.error__general__load_content
                )
            }
        }
    }

    private fun toggle(offer: LeadGenOffer) {
        if (!expandedOffers.remove(offer.id)) expandedOffers.add(offer.id)
        onToggleOffer(offer)
        rebuild(data?.data.orEmpty())
    }
}
