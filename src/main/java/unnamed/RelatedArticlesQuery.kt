/*
 * Describes one GraphQL operation for the Apollo runtime: it supplies the query text and operation
 * name, writes the variables as JSON, and returns an adapter that reads the response through
 * RelatedArticlesDataAdapter. Only relativeUrl and personalized change between instances, so
 * equality, hashing and toString follow those two.
 */
package unnamed

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.json.JsonWriter

// start and limit are fixed at 0 and 4 for this query
class RelatedArticlesQuery(
  val relativeUrl: String,
  val personalized: Present<Boolean>
) : GraphQlOperation {
  override fun adapter() = ObjectAdapter(RelatedArticlesDataAdapter, false)

  /**
   * The variables declared in this text must match the names written in serializeVariables; only
   * personalized is declared nullable.
   */
  override fun document(): String =
      "query RelatedArticles(\$relativeUrl: String!, \$personalized: Boolean, \$start: Int!, \$limit: Int!) { whereToGoNext(relativeUrl: \$relativeUrl, personalized: \$personalized, start: \$start, limit: \$limit) { contentPages { __typename ...RelatedContentDataFragment } } }  fragment UrlMapping on UrlMapping { incomingUrl }  fragment RelatedContentDataFragment on ContentPageData { id title teaser imgUrlMain urlMappings { __typename ...UrlMapping } doNotTrack pageType }"

  override fun name(): String = "RelatedArticles"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("relativeUrl")
    StringAdapter.toJson(writer, customScalarAdapters,
        this@RelatedArticlesQuery.relativeUrl)
    writer.name("personalized")
    // present() lets the Boolean adapter accept the Present wrapper and write the Boolean inside
    // it.
    BooleanAdapter.present().toJson(writer, customScalarAdapters,
        this@RelatedArticlesQuery.personalized)
    writer.name("start")
    IntAdapter.toJson(writer, customScalarAdapters, 0)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, 4)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing classes instead of using is keeps an instance of a subclass from ever equalling
    // this one.
    if (other == null || this::class != other::class) return false

    other as RelatedArticlesQuery

    if (relativeUrl != other.relativeUrl) return false
    if (personalized != other.personalized) return false

    return true
  }

  override fun hashCode(): Int {
    var result = relativeUrl.hashCode()
    result = 31 * result + personalized.hashCode()
    // Both constants shift every hash by the same amount, so the result still depends only on
    // relativeUrl and personalized.
    result = 31 * result + 0.hashCode()
    result = 31 * result + 4.hashCode()
    return result
  }

  override fun toString(): String {
    return "RelatedArticlesQuery(relativeUrl=$relativeUrl, personalized=$personalized, start=0, limit=4)"
  }
}
