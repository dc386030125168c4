package unnamed

data class PingOffersQuery(
    val leadGenInput: LeadGenOffersQueryInput,
    val bountyInput: BountyOffersQueryInput
) : q27 {

    override fun a(): v41 = v41(PingOffersResponseAdapter.DATA, false)

    override fun b(): String =
        "query PingOffers(\$leadGenInput: LeadGenOffersQueryInput!, \$bountyInput: BountyOffersQueryInput!) { leadGenOffers(input: \$leadGenInput) { id isPreviewOffer } bountyOffers(input: \$bountyInput) { id isPreviewOffer } }"

    /**
     * Each field name written here must match a variable declared in the query string. Both are
     * declared non-null there, so both are always written, each between writer.b() and writer.c().
     */
    override fun c(writer: b65, customScalarAdapters: cl2) {
        writer.j("leadGenInput")
        val leadGenAdapter = LeadGenInputAdapters.adapter
        writer.b()
        leadGenAdapter.dispatch(writer, customScalarAdapters, leadGenInput)
        writer.c()
        writer.j("bountyInput")
        val bountyAdapter = BountyInputAdapters.adapter
        writer.b()
        bountyAdapter.dispatch(writer, customScalarAdapters, bountyInput)
        writer.c()
    }

    override fun name(): String = "PingOffers"
}
