/*
 * Describes the GraphQL query named Feed for the Apollo client: its document, its variables and
 * how its JSON result is read. Callers pass a stage week name and a feed name, while the
 * recommendation limit is fixed at 28 and written out together with them. The result is read
 * through FeedQueryAdapter into Data, which holds the stage's scored recommendations and the named
 * feed's artifacts. Equality, hashing and toString cover the two passed names, with the fixed
 * limit folded in where it appears.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

class FeedQuery(
    val stageWeekName: String,
    val feedName: String
) : GraphQlOperation {
    companion object {
        /**
         * Matches the operation name declared at the start of QUERY_DOCUMENT.
         */
        val OPERATION_NAME: String = "Feed"

        /**
         * The two root fields are aliased as recommended and curated, the names Data uses. Every
         * artifact selects its type name and, for each listed artifact type, the shared
         * content-page fields such as id, title, main image URL, teaser and URL mappings.
         */
        val QUERY_DOCUMENT: String = "query Feed(\$recommendationsLimit: Int!, \$stageWeekName: String!, \$feedName: String!) { recommended: stageRecommender(limit: \$recommendationsLimit, stageWeekName: \$stageWeekName) { stageWeekName recommendedResults { artifact { __typename ...ArtifactResultFragment } score } } curated: contentFeed(feedName: \$feedName) { feedName feedResults { artifact { __typename ...ArtifactResultFragment } } } }  fragment UrlMapping on UrlMapping { incomingUrl }  fragment ContentPageFeedFragment on ContentPageData { id title imgUrlMain teaser urlMappings { __typename ...UrlMapping } doNotTrack pageType }  fragment ArticleFeedFragment on Article { contentPage { __typename ...ContentPageFeedFragment } }  fragment CollectionPageFeedFragment on CollectionPage { contentPage { __typename ...ContentPageFeedFragment } }  fragment ExpertPollQueryPayloadFeedFragment on ExpertPollQueryPayload { contentPage { __typename ...ContentPageFeedFragment } }  fragment GenericPagePayloadFeedFragment on GenericPagePayload { contentPage { __typename ...ContentPageFeedFragment } }  fragment PersonPagePayloadFeedFragment on PersonPagePayload { contentPage { __typename ...ContentPageFeedFragment } }  fragment QuizPayloadFeedFragment on QuizPayload { contentPage { __typename ...ContentPageFeedFragment } }  fragment SlideShowFeedFragment on SlideShow { contentPage { __typename ...ContentPageFeedFragment } }  fragment StagePagePayloadFeedFragment on StagePagePayload { contentPage { __typename ...ContentPageFeedFragment } }  fragment VideoQueryPayloadFeedFragment on VideoQueryPayload { contentPage { __typename ...ContentPageFeedFragment } }  fragment ArtifactResultFragment on ArtifactResult { __typename ... on Article { __typename ...ArticleFeedFragment } ... on CollectionPage { __typename ...CollectionPageFeedFragment } ... on ExpertPollQueryPayload { __typename ...ExpertPollQueryPayloadFeedFragment } ... on GenericPagePayload { __typename ...GenericPagePayloadFeedFragment } ... on PersonPagePayload { __typename ...PersonPagePayloadFeedFragment } ... on QuizPayload { __typename ...QuizPayloadFeedFragment } ... on SlideShow { __typename ...SlideShowFeedFragment } ... on StagePagePayload { __typename ...StagePagePayloadFeedFragment } ... on VideoQueryPayload { __typename ...VideoQueryPayloadFeedFragment } }"
    }

    /**
     * Result parsing is handed to the FeedQueryAdapter instance, wrapped as an object adapter.
     */
    override fun adapter(): Adapter<*> = ObjectAdapter(FeedQueryAdapter.INSTANCE, false)

    override fun document(): String = QUERY_DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The limit is not a constructor property, so every instance sends the same value.
        writer.name("recommendationsLimit")
        // The fixed limit 28 goes out for the key opened above, then the stageWeekName key is
        // opened. This keeps the name-then-value order used for feedName below.
        IntAdapter.toJson(writer, customScalarAdapters, 28)
        writer.name("stageWeekName")
        // Both string variables go through the same string adapter.
        StringAdapter.toJson(writer, customScalarAdapters, this.stageWeekName)
        writer.name("feedName")
        StringAdapter.toJson(writer, customScalarAdapters, this.feedName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the two names are compared; the limit is the same for all instances.
        if (other !is FeedQuery) return false

        return stageWeekName == other.stageWeekName &&
                feedName == other.feedName
    }

    override fun hashCode(): Int {
        // Integer.valueOf(28).hashCode() is 28, so 868 is combined with stageWeekName before
        // feedName's hash is added.
        val c = Helpers.hashCombine(Integer.valueOf(28).hashCode() * 31, 31, stageWeekName)
        return feedName.hashCode() + c
    }

    override fun name(): String = OPERATION_NAME

    /**
     * The query's result, as its document selects it: the stage week's recommended artifacts with
     * their scores, and the named content feed's artifacts.
     */
    data class Data(
        val recommended: Recommended?,
        val curated: Curated?,
    ) {
        /**
         * The named feed's first artifact: a "daily-reads-" feed holds the stage week's daily post
         * (DailyReadsRepository2 reads it).
         */
        val feed: ArtifactFragment?
            get() = curated?.feedResults?.firstOrNull()?.artifact

        data class Recommended(
            val stageWeekName: String,
            val recommendedResults: List<RecommendedResult>,
        )

        /**
         * Each recommendation pairs a possibly null artifact with its score from the recommender.
         */
        data class RecommendedResult(
            val artifact: ArtifactFragment?,
            val score: Double,
        )

        data class Curated(
            val feedName: String,
            val feedResults: List<FeedResult>,
        )

        /**
         * Curated entries carry no score, only the possibly null artifact that Data.feed reads
         * from the first one.
         */
        data class FeedResult(
            val artifact: ArtifactFragment?,
        )
    }

    override fun toString(): String {
        // Shows the fixed limit 28 beside the two passed names.
        return StringUtils.concat("FeedQuery(recommendationsLimit=28, stageWeekName=", stageWeekName, ", feedName=", feedName, ")")
    }
}
