package unnamed

class LeadGenOfferMutation(val input: List<Any?>) : GraphQlOperation {
    override fun getVariables(): ObjectAdapter {
        return ObjectAdapter(LeadGenOfferDataAdapter, false)
    }

    override fun getDocument(): String {
        // The escaped dollar keeps the GraphQL variable out of Kotlin string templating. The
        // operation name must stay equal to name().
        return "mutation LeadGenOffer(\$input: [LeadGenOfferMutationInput!]!) { leadGenOffer(input: \$input) { success } }"
    }

    override fun marshal(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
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
