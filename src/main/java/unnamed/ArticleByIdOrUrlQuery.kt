/*
 * Defines a GraphQL query operation that looks up content items by lists of numeric ids and of
 * urls and returns either articles or slideshows. document() supplies the query text with all its
 * fragments, serializeVariables() writes the two lists under the variable names that text
 * declares, and name() gives the operation name used in that text. adapter() leaves the response
 * untyped, so readers of the result walk plain maps and lists.
 */
package unnamed

data class ArticleByIdOrUrlQuery(
    val ids: List<Int>,
    val urls: List<String>
) : GraphQlOperation {
  // The response's data as JSON values (maps and lists): ArticleContentRepository maps its first result.
  override fun adapter(): com.apollographql.apollo3.api.Adapter<Any> = com.apollographql.apollo3.api.AnyAdapter

  /**
   * The backslash escapes keep Kotlin from treating $ids and $urls as string templates, so the
   * GraphQL text keeps its variables. Both variables are declared as non-null lists of non-null
   * items. The text requests __typename on every nested object so an untyped reader can tell an
   * Article entry from a SlideShow entry.
   */
  override fun document(): String =
      "query ArticleByIdOrUrl(\$ids: [Int!]!, \$urls: [String!]!) { searchArtifactByIdsOrUrls(ids: \$ids, urls: \$urls) { __typename ...ArtifactSearchResultFragment } }  fragment PersonNameDataFragment on PersonPageData { expertise namePrefix nameSuffix }  fragment UrlMapping on UrlMapping { incomingUrl }  fragment PersonDataFragment on ContentPageData { id title imgUrlMain urlMappings { __typename ...UrlMapping } }  fragment ContentPageDataFragment on ContentPageData { title imgAltText imgPhotoCredit imgUrlMain summary teaser tableOfContents tocHeadingOverride displayToc body sourcesPublic doNotTrack showByline showAdvisoryBoard lastReviewedDate expertName(onlyLoadIfShowByline: false) { __typename ...PersonNameDataFragment } expertPage(onlyLoadIfShowByline: false) { __typename ...PersonDataFragment } medicalReviewerName(onlyLoadIfShowByline: false) { __typename ...PersonNameDataFragment } medicalReviewerPage(onlyLoadIfShowByline: false) { __typename ...PersonDataFragment } factCheckerName(onlyLoadIfShowByline: false) { __typename ...PersonNameDataFragment } factCheckerPage(onlyLoadIfShowByline: false) { __typename ...PersonDataFragment } showAffiliateDisclaimer brandedContentSponsor brandedContentSponsorImg brandedContentSponsorUrl excludeFromAdvertising pageAdData { adTargeting { key value } } urlMappings { __typename ...UrlMapping } }  fragment ArticleFragment on Article { id contentPage { __typename ...ContentPageDataFragment } }  fragment SlideshowFragment on SlideShow { id contentPage { __typename ...ContentPageDataFragment } slideShow { type slides { caption categoryName headline id imageAltText imageHeight imageUrl imageWidth order photoCredit retailers { order retailerName price productLink registryLink retailerProductUrl } } } }  fragment ArtifactSearchResultFragment on ArtifactSearchResult { __typename ... on Article { __typename ...ArticleFragment } ... on SlideShow { __typename ...SlideshowFragment } }"

  /**
   * The writer must already be inside a JSON object, since each list is written after a name()
   * call. The names must match $ids and $urls in document(). An empty list still writes [], so ids
   * = [12] and urls = [] produce "ids":[12],"urls":[].
   */
  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    writer.name("ids")
    val intAdapter = com.apollographql.apollo3.api.IntAdapter
    writer.beginArray()
    for (value in ids) {
      intAdapter.toJson(writer, customScalarAdapters, value)
    }
    writer.endArray()
    writer.name("urls")
    val stringAdapter = com.apollographql.apollo3.api.StringAdapter
    writer.beginArray()
    for (value in urls) {
      stringAdapter.toJson(writer, customScalarAdapters, value)
    }
    writer.endArray()
  }

  /**
   * Must equal the operation name declared at the start of document().
   */
  override fun name(): String = "ArticleByIdOrUrl"
}
