package unnamed

import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField

/**
 * What OfferValidator.validate finds for one offer's form: every field and consent passed
 * ([ConsentSuccess]), a field failed its rules ([OfferValidationInvalid]), a required consent was not
 * given ([ConsentNotGranted]), or the form's views do not match the offer's fields ([ValidationError]).
 */
sealed interface ValidationOutcome {

    /**
     * The responses by field (in field order) and the consent results; the US state and country ids
     * are those of the address the offer is sent with, when the form has one.
     */
    data class ConsentSuccess(
        val responses: Map<OfferCustomField, List<Any>>,
        val consents: List<Any>,
        val usStateId: Long? = null,
        val usCountryId: Long? = null
    ) : ValidationOutcome

    data class OfferValidationInvalid(val field: OfferCustomField) : ValidationOutcome

    data class ConsentNotGranted(val consent: LeadGenOffer.Consent) : ValidationOutcome

    object ValidationError : ValidationOutcome
}
