package unnamed

data class OffersQuery(
    val leadGenInput: LeadGenOffersQueryInput,
    val bountyInput: BountyOffersQueryInput
) : q27 {
    /**
     * Matches the operation name declared in the document.
     */
    override fun name(): String = "Offers"

    override fun b(): String =
        OPERATION_DOCUMENT

    override fun a(): v41 {
        return v41(OffersDataAdapter, false)
    }

    // Each input is written as a JSON object under its variable name
    override fun c(
        writer: b65,
        customScalarAdapters: cl2
    ) {
        // Both variables are declared non-null in the document, so both are always written. The
        // names must match the $ variables in the query text.
        writer.j("leadGenInput")
        writer.b()
        LeadGenInputAdapters.leadGenOffersQueryInput.o(writer, customScalarAdapters, leadGenInput)
        writer.c()
        writer.j("bountyInput")
        writer.b()
        BountyInputAdapters.bountyOffersQueryInput.o(writer, customScalarAdapters, bountyInput)
        writer.c()
    }

    companion object {
        /**
         * The operation and every fragment it spreads go out as one string, so a fragment added to
         * a selection must also be appended here. Both result fields request __typename.
         */
        private val OPERATION_DOCUMENT: String =
            "query Offers(\$leadGenInput: LeadGenOffersQueryInput!, \$bountyInput: BountyOffersQueryInput!) { leadGenOffers(input: \$leadGenInput) { __typename ...LeadGenOffersQueryResultFragment } bountyOffers(input: \$bountyInput) { __typename ...BountyOffersQueryResultFragment } }  " +
                "fragment ConsentDataFragment on ConsentData { id label required defaultValue errorMessage sortOrder }  " +
                "fragment CustomDataFragment on CustomData { defaultValue explanation id inputTextType inputType label options { label sortOrder value } placeholder sortOrder validationRules { errorMessage name validationValue } consentData { __typename ...ConsentDataFragment } }  " +
                "fragment LeadGenOffersQueryResultFragment on LeadGenOffersQueryResult { bodyCopy buttonText clientPrivacyPolicyText clientPrivacyPolicyUrl clientTermsOfUseText clientTermsOfUseUrl consentDisclosureText consentData { __typename ...ConsentDataFragment } customData { __typename ...CustomDataFragment } id logoImgUrl optOutUrl sortOrder thumbnailImgUrl title userData userDataExplanation addressRequired isPreviewOffer }  " +
                "fragment BountyOffersQueryResultFragment on BountyOffersQueryResult { bodyCopy buttonText id logoImgUrl sortOrder thumbnailImgUrl title trackingUrl isPreviewOffer }"
    }
}
