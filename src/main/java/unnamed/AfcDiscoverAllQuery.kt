/*
 * Describes a GraphQL query that fetches the discover feed's packs, optionally narrowed by a
 * trimester variable. The query text comes from document(), adapter() supplies the adapter that
 * parses the response, and serializeVariables writes the variables JSON. Because the query text is
 * fixed, equality and hashing depend on trimester alone.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

class AfcDiscoverAllQuery(
  val trimester: Optional2<Int?>
) : GraphQlOperation {
  override fun adapter(): ObjectAdapter<*> = ObjectAdapter(DiscoverFeedAdapter.INSTANCE, false)
  override fun document(): String {
    // The query selects packs through AfcFeedPackFragment, which resolves the AfcPackUnion into
    // story, video, poll or quiz pack fragments. Every fragment spread needs its definition inside
    // this same string, so adding a field means editing the matching fragment here.
    return "query AfcDiscoverAll(\$trimester: Int) { afcDiscoverFeed(trimester: \$trimester) { packs { __typename ...AfcFeedPackFragment } } }  fragment AfcImageFragment on AfcImage { url altText }  fragment AfcCategoryFragment on AfcCategory { id title sortOrder }  fragment AfcPackFragment on AfcPack { id legacyId title thumbnail { __typename ...AfcImageFragment } categories { __typename ...AfcCategoryFragment } rotationWeeks stages }  fragment AfcReadMoreFragment on AfcReadMore { text url }  fragment AfcSlideFragment on AfcSlide { id legacyId image: heroImage { __typename ...AfcImageFragment } sortOrder readMore { __typename ...AfcReadMoreFragment } }  fragment AfcStoryPackFragment on AfcStoryPack { __typename ...AfcPackFragment readMore { __typename ...AfcReadMoreFragment } slides { __typename ...AfcSlideFragment } }  fragment AfcVideoPackFragment on AfcVideoPack { __typename ...AfcPackFragment videoId }  fragment AfcPollPackFragment on AfcPollPack { __typename ...AfcPackFragment pollId }  fragment AfcQuizAnswerFragment on AfcQuizAnswer { text description navigation }  fragment AfcQuizQuestionFragment on AfcQuizQuestion { text answers { __typename ...AfcQuizAnswerFragment } }  fragment AfcQuizDataFragment on AfcQuizData { eyebrow title body description disclaimer medicalReviewerUrl medicalReviewerName medicalReviewerTitle questions { __typename ...AfcQuizQuestionFragment } }  fragment AfcQuizPackFragment on AfcQuizPack { __typename ...AfcPackFragment quiz: quizData { __typename ...AfcQuizDataFragment } }  fragment AfcPackUnionFragment on AfcPackUnion { __typename ... on AfcStoryPack { __typename ...AfcStoryPackFragment } ... on AfcVideoPack { __typename ...AfcVideoPackFragment } ... on AfcPollPack { __typename ...AfcPollPackFragment } ... on AfcQuizPack { __typename ...AfcQuizPackFragment } }  fragment AfcFeedPackFragment on AfcFeedPack { pack { __typename ...AfcPackUnionFragment } sortOrder }"
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only a Present trimester writes the key. Any other value leaves the variable out of the
    // JSON, so the server sees it as not given rather than as null.
    if (trimester is Present<*>) {
    	writer.name("trimester")
      // present() unwraps the Present before the nullable Int adapter writes it, so Present(null)
      // is sent as JSON null and Present(2) is sent as 2.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, trimester as Present<Int?>)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AfcDiscoverAllQuery) return false
    if (this.trimester != other.trimester) return false
    return true
  }

  /**
   * Hashes trimester alone, which matches the one field equals compares.
   */
  override fun hashCode(): Int = this.trimester.hashCode()

  override fun name(): String = "AfcDiscoverAll"

  override fun toString(): String = "AfcDiscoverAllQuery(trimester=$trimester)"
}
