package unnamed

data class ShoppingChecklistQuery(val feedName: String) : q27 {

    /**
     * The \$ escapes keep $feedName a GraphQL variable instead of a Kotlin template.
     */
    override fun b() =
        "query ShoppingChecklist(\$feedName: String!) " +
        "{ contentFeed(feedName: \$feedName) { feedName feedResults { tags artifact { __typename ... on SlideShow " +
        "{ id contentPage { id title brandedContentSponsor brandedContentSponsorImg brandedContentSponsorUrl adZoneOverride active " +
        "} slideShow { id type slides { id categoryName headline order imageUrl photoCredit " +
        "} } } } } } }"

    override fun name() = "ShoppingChecklist"

    /**
     * feedName is the only variable written; its key must match $feedName in the query text.
     */
    override fun c(writer: b65, customScalarAdapters: cl2) {
        writer.j("feedName")
        da.a.o(writer, customScalarAdapters, feedName)
    }

    override fun a() = v41(EmptyObject, false)
}
