/*
 * Describes the BabyNameDetails GraphQL query for Apollo: it supplies the query text, its name,
 * the adapter that parses the response, and the code that writes the input variable as JSON.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class BabyNameDetailsQuery(
  val input: BabynamesInput
) : GraphQlOperation {
  /**
   * Parses the response with BabyNameDetailsDataAdapter; false is passed as ObjectAdapter's
   * buffered flag.
   */
  override fun adapter(): Adapter<*> {
    return ObjectAdapter(BabyNameDetailsDataAdapter, false)
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, adapterCache: CustomScalarAdapters) {
    // Writes the key "input" and opens its own object, so the babynamesInput adapter fills in only
    // the fields between the braces.
    writer.name("input")
    writer.beginObject()
    InputAdapters.babynamesInput.toJson(writer, adapterCache, this@BabyNameDetailsQuery.input)
    writer.endObject()
  }

  companion object {
    /**
     * url is an alias of bcWebUrl. Female and male each request both fenvetixRank and ssaRank.
     */
    const val OPERATION_DOCUMENT: String = "query BabyNameDetails(${'$'}input: BabynamesInput!) { babynames(input: ${'$'}input) { babynames { __typename ...BabyName } } }  fragment BabyNamePopularityRank on BabynamePopularityRank { gender rank year }  fragment BabyNamePopularity on BabynameRecentPopularityGender { fenvetixRank { __typename ...BabyNamePopularityRank } ssaRank { __typename ...BabyNamePopularityRank } }  fragment BabyName on Babyname { id name url: bcWebUrl recentPopularity { female { __typename ...BabyNamePopularity } male { __typename ...BabyNamePopularity } } origin meaning userReactionStatus }"
  }

  override fun name(): String = "BabyNameDetails"
}
