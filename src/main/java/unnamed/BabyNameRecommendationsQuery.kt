/*
 * Defines one GraphQL query for recommended baby names: its name, query text, the variable writer
 * and the adapter that reads the response. The query reaches each name node through the BabyName
 * fragment, which nests popularity rank fragments for both female and male ranks.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class BabyNameRecommendationsQuery(
  val input: RecommendedBabynamesInput
) : GraphQlOperation {
  /** The data object: recommendedBabynames, read by RecommendedBabynamesAdapter into RecommendedBabynamesResponse. */
  override fun adapter(): ObjectAdapter<Any?> = ObjectAdapter(RecommendedBabynamesAdapter.INSTANCE, false)

  /**
   * Every fragment the query spreads must be defined in this same string; url is an alias for
   * bcWebUrl and babyNames for edges.
   */
  override fun document(): String =
      "query BabyNameRecommendations(\$input: RecommendedBabynamesInput!) { recommendedBabynames(input: \$input) { recommendedBabynames { babyNames: edges { node { __typename ...BabyName } } } } }  fragment BabyNamePopularityRank on BabynamePopularityRank { gender rank year }  fragment BabyNamePopularity on BabynameRecentPopularityGender { fenvetixRank { __typename ...BabyNamePopularityRank } ssaRank { __typename ...BabyNamePopularityRank } }  fragment BabyName on Babyname { id name url: bcWebUrl recentPopularity { female { __typename ...BabyNamePopularity } male { __typename ...BabyNamePopularity } } origin meaning userReactionStatus }"

  override fun name(): String = "BabyNameRecommendations"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input")
    // The object is opened before and closed after the adapter call, so whatever the adapter
    // writes lands inside the input value.
    writer.beginObject()
    InputAdapters.recommendedBabynamesInput.toJson(writer, customScalarAdapters, input)
    writer.endObject()
  }
}
