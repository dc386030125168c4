package leadgenform

import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField

/**
 * Whether an offer's form can be sent: ready (with the ids of the US state and country the user
 * picked, when the form asks for them, the field answers and the granted consents), or held back by the first invalid [FieldError.field] or
 * the first required [ConsentError.consent] left unticked.
 */
sealed class SubmitOfferResult {
    data class SubmitReady(val usStateId: Long?, val usCountryId: Long?, val responses: Map<OfferCustomField, List<Any>>, val consents: List<Any>) : SubmitOfferResult()
    data class FieldError(val field: OfferCustomField) : SubmitOfferResult()
    data class ConsentError(val consent: LeadGenOffer.Consent) : SubmitOfferResult()
}
