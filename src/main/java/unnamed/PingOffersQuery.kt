package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class PingOffersQuery(
    val leadGenInput: LeadGenOffersQueryInput,
    val bountyInput: BountyOffersQueryInput
) : GraphQlOperation {

    override fun adapter(): ObjectAdapter<*> = ObjectAdapter(OffersDataAdapter, false)

    override fun document(): String =
        "query PingOffers(\$leadGenInput: LeadGenOffersQueryInput!, \$bountyInput: BountyOffersQueryInput!) { leadGenOffers(input: \$leadGenInput) { id isPreviewOffer } bountyOffers(input: \$bountyInput) { id isPreviewOffer } }"

    /**
     * Each field name written here must match a variable declared in the query string. Both are
     * declared non-null there, so both are always written, each between writer.beginObject() and writer.endObject().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("leadGenInput")
        val leadGenAdapter = LeadGenInputAdapters.leadGenOffersQueryInput
        writer.beginObject()
        leadGenAdapter.toJson(writer, customScalarAdapters, leadGenInput)
        writer.endObject()
        writer.name("bountyInput")
        val bountyAdapter = BountyInputAdapters.adapter
        writer.beginObject()
        bountyAdapter.toJson(writer, customScalarAdapters, bountyInput)
        writer.endObject()
    }

    override fun name(): String = "PingOffers"
}
