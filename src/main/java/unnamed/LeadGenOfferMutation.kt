package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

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
        val itemAdapter = AdapterHub.leadGenOfferInput
        writer.beginArray()
        // Each element is written inside its own object. An empty input writes an empty array.
        for (item in input) {
            writer.beginObject()
            itemAdapter.toJson(writer, customScalarAdapters, item)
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

    override fun toString(): String {
        return "LeadGenOfferMutation(input=$input)"
    }
}
