/*
 * Describes the GraphQL query named Offers, which fetches lead gen offers and bounty offers in one
 * request from two caller-supplied inputs. document supplies the query text, serializeVariables
 * writes both inputs as the query's variables, and adapter supplies the ObjectAdapter for the
 * response. Being a data class, two queries with equal inputs are equal.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Both inputs are required, matching the non-null variables declared in the query text.
 */
data class OffersQuery(
    val leadGenInput: LeadGenOffersQueryInput,
    val bountyInput: BountyOffersQueryInput
) : GraphQlOperation {
    override fun name(): String = "Offers"

    /** The query's data: the lead gen and the bounty offers' results, each as its JSON object. */
    data class Data(val leadGenOffers: List<Map<String, Any?>>, val bountyOffers: List<Map<String, Any?>>)

    /**
     * The text is a constant built once in the companion object, so every instance returns the
     * same string.
     */
    override fun document(): String =
        OPERATION_DOCUMENT

    override fun adapter(): ObjectAdapter<*> {
        // Wraps OffersDataAdapter, the adapter that reads the response, in an ObjectAdapter,
        // passing false as its second argument.
        return ObjectAdapter(OffersDataAdapter, false)
    }

    // Each input is written as a JSON object under its variable name
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // These names must match the variables declared in OPERATION_DOCUMENT, without the dollar
        // sign.
        writer.name("leadGenInput")
        writer.beginObject()
        LeadGenInputAdapters.leadGenOffersQueryInput.toJson(writer, customScalarAdapters, leadGenInput)
        writer.endObject()
        writer.name("bountyInput")
        writer.beginObject()
        BountyInputAdapters.bountyOffersQueryInput.toJson(writer, customScalarAdapters, bountyInput)
        writer.endObject()
    }

    companion object {
        /**
         * Holds the operation followed by the fragments it spreads. ConsentDataFragment is spread
         * both directly by the lead gen fragment and through CustomDataFragment.
         */
        private val OPERATION_DOCUMENT: String =
            "query Offers(\$leadGenInput: LeadGenOffersQueryInput!, \$bountyInput: BountyOffersQueryInput!) { leadGenOffers(input: \$leadGenInput) { __typename ...LeadGenOffersQueryResultFragment } bountyOffers(input: \$bountyInput) { __typename ...BountyOffersQueryResultFragment } }  " +
                "fragment ConsentDataFragment on ConsentData { id label required defaultValue errorMessage sortOrder }  " +
                "fragment CustomDataFragment on CustomData { defaultValue explanation id inputTextType inputType label options { label sortOrder value } placeholder sortOrder validationRules { errorMessage name validationValue } consentData { __typename ...ConsentDataFragment } }  " +
                "fragment LeadGenOffersQueryResultFragment on LeadGenOffersQueryResult { bodyCopy buttonText clientPrivacyPolicyText clientPrivacyPolicyUrl clientTermsOfUseText clientTermsOfUseUrl consentDisclosureText consentData { __typename ...ConsentDataFragment } customData { __typename ...CustomDataFragment } id logoImgUrl optOutUrl sortOrder thumbnailImgUrl title userData userDataExplanation addressRequired isPreviewOffer }  " +
                "fragment BountyOffersQueryResultFragment on BountyOffersQueryResult { bodyCopy buttonText id logoImgUrl sortOrder thumbnailImgUrl title trackingUrl isPreviewOffer }"
    }
}
