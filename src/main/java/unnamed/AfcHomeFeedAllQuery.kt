/*
 * Describes the GraphQL query that loads the home feed's packs, optionally filtered by a stage,
 * for an Apollo-style client. The caller builds it with a stage value. name() and document()
 * identify the query text. serializeVariables writes the variables JSON, and adapter() reads the
 * response into AfcHomeFeedData. The document is one query plus fragments: each feed pack holds a
 * union resolved by inline fragments to a story, video, poll or quiz pack, and all four share the
 * common pack fields.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

data class AfcHomeFeedAllQuery(
  val stage: Optional2<String?>,
) : GraphQlOperation {

  override fun name(): String = "AfcHomeFeedAll"

  /**
   * Slides alias heroImage as image and quiz packs alias quizData as quiz, so the response keys
   * are image and quiz, not the schema field names.
   */
  override fun document(): String
      = "query AfcHomeFeedAll(\$stage: String) { afcHomeFeed(stage: \$stage) { packs { __typename ...AfcFeedPackFragment } } }  fragment AfcImageFragment on AfcImage { url altText }  fragment AfcCategoryFragment on AfcCategory { id title sortOrder }  fragment AfcPackFragment on AfcPack { id legacyId title thumbnail { __typename ...AfcImageFragment } categories { __typename ...AfcCategoryFragment } rotationWeeks stages }  fragment AfcReadMoreFragment on AfcReadMore { text url }  fragment AfcSlideFragment on AfcSlide { id legacyId image: heroImage { __typename ...AfcImageFragment } sortOrder readMore { __typename ...AfcReadMoreFragment } }  fragment AfcStoryPackFragment on AfcStoryPack { __typename ...AfcPackFragment readMore { __typename ...AfcReadMoreFragment } slides { __typename ...AfcSlideFragment } }  fragment AfcVideoPackFragment on AfcVideoPack { __typename ...AfcPackFragment videoId }  fragment AfcPollPackFragment on AfcPollPack { __typename ...AfcPackFragment pollId }  fragment AfcQuizAnswerFragment on AfcQuizAnswer { text description navigation }  fragment AfcQuizQuestionFragment on AfcQuizQuestion { text answers { __typename ...AfcQuizAnswerFragment } }  fragment AfcQuizDataFragment on AfcQuizData { eyebrow title body description disclaimer medicalReviewerUrl medicalReviewerName medicalReviewerTitle questions { __typename ...AfcQuizQuestionFragment } }  fragment AfcQuizPackFragment on AfcQuizPack { __typename ...AfcPackFragment quiz: quizData { __typename ...AfcQuizDataFragment } }  fragment AfcPackUnionFragment on AfcPackUnion { __typename ... on AfcStoryPack { __typename ...AfcStoryPackFragment } ... on AfcVideoPack { __typename ...AfcVideoPackFragment } ... on AfcPollPack { __typename ...AfcPollPackFragment } ... on AfcQuizPack { __typename ...AfcQuizPackFragment } }  fragment AfcFeedPackFragment on AfcFeedPack { pack { __typename ...AfcPackUnionFragment } sortOrder }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // stage is written only when present. An absent value writes nothing, so the variable is left
    // out of the request.
    if (stage is Present<*>) {
      writer.name("stage")
      // The cast is needed because the is-check does not carry the type argument. The present()
      // wrapper writes the value held in Present, so Present(null) sends an explicit JSON null,
      // unlike leaving stage out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, stage as Present<String?>)
    }
  }

  /**
   * Supplies the parser that turns the response's data object into AfcHomeFeedData through
   * AfcHomeFeedAllDataAdapter.
   */
  override fun adapter(): ObjectAdapter<AfcHomeFeedData> {
    return ObjectAdapter(AfcHomeFeedAllDataAdapter, false)
  }
}
