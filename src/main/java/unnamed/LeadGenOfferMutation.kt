package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersViewModel.LeadGenOfferInput

class LeadGenOfferMutation(val input: List<Any?>) : GraphQlOperation {
    /** The response's data: the result of the submission, or null. */
    data class Data(@JvmField val leadGenOffer: Result?)

    /** The submission's result: whether the offer was accepted. */
    data class Result(@JvmField val success: Boolean?)

    override fun adapter(): ObjectAdapter<Data> {
        return ObjectAdapter(LeadGenOfferDataAdapter, false)
    }

    override fun document(): String {
        // The escaped dollar keeps the GraphQL variable out of Kotlin string templating. The
        // operation name must stay equal to name().
        return "mutation LeadGenOffer(\$input: [LeadGenOfferMutationInput!]!) { leadGenOffer(input: \$input) { success } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        val itemAdapter = InputAdapter
        writer.beginArray()
        // Each element is written inside its own object. An empty input writes an empty array.
        for (item in input) {
            writer.beginObject()
            itemAdapter.toJson(writer, customScalarAdapters, item as LeadGenOfferInput)
            writer.endObject()
        }
        writer.endArray()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeadGenOfferMutation) return false

        if (input != other.input) return false

        return true
    }

    override fun hashCode(): Int {
        return input.hashCode()
    }

    override fun name() = "LeadGenOffer"

    /**
     * Writes one LeadGenOfferMutationInput (OffersViewModel.submitOffer's entry) inside the object
     * serializeVariables opens for it: the offer and its version, the user's name, the address when
     * the offer collects one, the US state and country ids the form resolved, and the user's
     * answers to the consent feed; before the user, the custom field answers and granted consents. The input is never read back.
     */
    object InputAdapter : Adapter<LeadGenOfferInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadGenOfferInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeadGenOfferInput) {
            writer.name("offerId").value(value.offer.id)
            writer.name("offerVersion").value(value.offer.version)
            // The answers to the offer's custom fields (a date as yyyy-MM-dd) and the ids of the
            // consents granted, as the offer's form validated them.
            writer.name("customFields").beginArray()
            for ((field, answers) in value.responses) {
                writer.beginObject()
                writer.name("id").value(field.id)
                writer.name("values").beginArray()
                for (answer in answers) {
                    writer.value(if (answer is java.util.Calendar) java.text.SimpleDateFormat(com.fenvetix.pregbaby.util.BCDateTimeFormatUtil.STORAGE_DATE_FORMAT, java.util.Locale.US).format(answer.time) else answer.toString())
                }
                writer.endArray()
                writer.endObject()
            }
            writer.endArray()
            writer.name("consentIds").beginArray()
            for (consent in value.consents) {
                if (consent is com.fenvetix.pregbaby.api.model.offer.LeadGenOffer.Consent) writer.value(consent.id)
            }
            writer.endArray()
            val user = value.userInfo ?: return
            writer.name("firstName").value(user.firstName)
            writer.name("lastName").value(user.lastName)
            if (value.offer.addressRequired) {
                with(user.address) {
                    writer.name("addressLine1").value(addressLine1)
                    writer.name("addressLine2").value(addressLine2)
                    writer.name("town").value(town)
                    writer.name("stateName").value(stateName)
                    writer.name("stateCode").value(stateCode)
                    writer.name("county").value(county)
                    writer.name("postcode").value(postcode)
                    writer.name("country").value(country)
                }
            }
            value.usStateId?.let { writer.name("usStateId").value(it) }
            value.usCountryId?.let { writer.name("usCountryId").value(it) }
            val answers = user.consentFeedState?.userInput ?: return
            writer.name("consents").beginArray()
            for (answer in answers) {
                writer.beginObject()
                writer.name("consentName").value(answer.consentName)
                writer.name("isVisible").value(answer.isVisible)
                writer.name("isGranted").value(answer.isGranted)
                writer.endObject()
            }
            writer.endArray()
        }
    }

    override fun toString(): String {
        return "LeadGenOfferMutation(input=$input)"
    }
}
