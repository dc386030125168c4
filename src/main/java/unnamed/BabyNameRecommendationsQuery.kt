package unnamed

data class BabyNameRecommendationsQuery(
  val input: RecommendedBabynamesInput
) : GraphQlOperation<BabyNameRecommendationsData> {
  override fun buildRequest(): OperationAdapter<BabyNameRecommendationsData> = OperationAdapter(
      BabyNameRecommendationsDataAdapter,
      false
  )

  /**
   * The query aliases edges as babyNames and bcWebUrl as url, so the response adapter must read
   * those names.
   */
  override fun getQuery(): String =
      "query BabyNameRecommendations(\$input: RecommendedBabynamesInput!) { recommendedBabynames(input: \$input) { recommendedBabynames { babyNames: edges { node { __typename ...BabyName } } } } }  fragment BabyNamePopularityRank on BabynamePopularityRank { gender rank year }  fragment BabyNamePopularity on BabynameRecentPopularityGender { fenvetixRank { __typename ...BabyNamePopularityRank } ssaRank { __typename ...BabyNamePopularityRank } }  fragment BabyName on Babyname { id name url: bcWebUrl recentPopularity { female { __typename ...BabyNamePopularity } male { __typename ...BabyNamePopularity } } origin meaning userReactionStatus }"

  /**
   * Must match the operation name declared in the query string.
   */
  override fun name(): String = "BabyNameRecommendations"

  override fun writeVariables(writer: GraphQlWriter, customScalarAdapters: ScalarAdapters):
      Unit {
    // The single variable is written as an "input" object; the input adapter fills only its fields
    // between begin and end.
    writer.name("input")
    writer.beginObject()
    InputAdapters.recommendedBabynamesInput.toJson(writer, customScalarAdapters, input)
    writer.endObject()
  }
}
