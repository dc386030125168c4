/*
 * Decodes and encodes the GraphQL response data of the home feed query. The top-level adapter
 * hands each key to a nested object adapter (Recommended or Curated, then their result lists, then
 * Artifact, ContentPage and UrlMappingAdapter), so a response is read depth-first in one pass over
 * the reader. Every fromJson loops over selectName against its own RESPONSE_NAMES, keeps the last
 * value seen for each index, and then uses checkNotNull to enforce the fields the schema makes
 * non-null. Every toJson writes its keys in the order of its RESPONSE_NAMES. Callers reach the
 * adapter through the shared INSTANCE.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the "data" of [FeedQuery], as its document selects it: the stage week's
 * recommended artifacts (recommended: stageRecommender) with their scores, and the named feed's
 * artifacts (curated: contentFeed). Each artifact is an ArtifactResultFragment: its __typename
 * picks the one branch that is set, and every branch selects the artifact's content page
 * (ContentPageFeedFragment, with its UrlMapping fragments).
 */
class FeedQueryAdapter private constructor() : Adapter<FeedQuery.Data> {

    /**
     * selectName gives an index into the companion's RESPONSE_NAMES, and the loop stops at the
     * first result outside 0 and 1. Both roots are nullable, so a missing key or an explicit null
     * simply leaves that root null; unlike the nested adapters, this one never throws for absence.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedQuery.Data {
        var recommended: FeedQuery.Data.Recommended? = null
        var curated: FeedQuery.Data.Curated? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> recommended = Recommended.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> curated = Curated.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FeedQuery.Data(recommended, curated)
    }

    /**
     * Both keys are always written. A null root goes through nullable() and comes out as a JSON
     * null, not as a missing key, so fromJson reads back the same nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedQuery.Data) {
        writer.name("recommended")
        Recommended.obj().nullable().toJson(writer, customScalarAdapters, value.recommended)
        writer.name("curated")
        Curated.obj().nullable().toJson(writer, customScalarAdapters, value.curated)
    }

    /**
     * The recommended root: the stage week's name and its scored results. Both fields are
     * required.
     */
    object Recommended : Adapter<FeedQuery.Data.Recommended> {
        val RESPONSE_NAMES = listOf("stageWeekName", "recommendedResults")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedQuery.Data.Recommended {
            var stageWeekName: String? = null
            var results: List<FeedQuery.Data.RecommendedResult>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> stageWeekName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> results = RecommendedResult.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response with stageWeekName but no recommendedResults key gets past this check and
            // fails on the next one with an IllegalStateException. That failure surfaces from
            // FeedQueryAdapter.fromJson as a whole, because these checks have no local recovery.
            checkNotNull(stageWeekName) { "stageWeekName was not found" }
            checkNotNull(results) { "recommendedResults was not found" }
            return FeedQuery.Data.Recommended(stageWeekName, results)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedQuery.Data.Recommended) {
            writer.name("stageWeekName")
            StringAdapter.toJson(writer, customScalarAdapters, value.stageWeekName)
            writer.name("recommendedResults")
            RecommendedResult.obj().list().toJson(writer, customScalarAdapters, value.recommendedResults)
        }
    }

    /**
     * A single recommendation. The artifact may be null, but the score may not. DoubleAdapter
     * reads the number as-is, so a score of 0.0 counts as present.
     */
    object RecommendedResult : Adapter<FeedQuery.Data.RecommendedResult> {
        val RESPONSE_NAMES = listOf("artifact", "score")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedQuery.Data.RecommendedResult {
            var artifact: ArtifactFragment? = null
            var score: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> artifact = Artifact.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> score = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only the score is checked here. A result whose artifact is null or absent still
            // builds, with artifact = null.
            checkNotNull(score) { "score was not found" }
            return FeedQuery.Data.RecommendedResult(artifact, score)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedQuery.Data.RecommendedResult) {
            writer.name("artifact")
            Artifact.obj().nullable().toJson(writer, customScalarAdapters, value.artifact)
            writer.name("score")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.score)
        }
    }

    /**
     * The curated root: the feed's name and its results. It mirrors Recommended, except that its
     * results carry no score.
     */
    object Curated : Adapter<FeedQuery.Data.Curated> {
        val RESPONSE_NAMES = listOf("feedName", "feedResults")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedQuery.Data.Curated {
            var feedName: String? = null
            var results: List<FeedQuery.Data.FeedResult>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> feedName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> results = FeedResult.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Missing either feedName or feedResults throws, so a curated object is all or
            // nothing.
            checkNotNull(feedName) { "feedName was not found" }
            checkNotNull(results) { "feedResults was not found" }
            return FeedQuery.Data.Curated(feedName, results)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedQuery.Data.Curated) {
            writer.name("feedName")
            StringAdapter.toJson(writer, customScalarAdapters, value.feedName)
            writer.name("feedResults")
            FeedResult.obj().list().toJson(writer, customScalarAdapters, value.feedResults)
        }
    }

    /**
     * The single field is nullable and nothing is checked, so an empty JSON object {} reads as
     * FeedResult(null).
     */
    object FeedResult : Adapter<FeedQuery.Data.FeedResult> {
        val RESPONSE_NAMES = listOf("artifact")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedQuery.Data.FeedResult {
            var artifact: ArtifactFragment? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> artifact = Artifact.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return FeedQuery.Data.FeedResult(artifact)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedQuery.Data.FeedResult) {
            writer.name("artifact")
            Artifact.obj().nullable().toJson(writer, customScalarAdapters, value.artifact)
        }
    }

    /**
     * An artifact (`{ __typename ...ArtifactResultFragment }`): the fragment's branches spread their
     * fields into the artifact's object, so it holds __typename and the content page; the
     * __typename names the branch that is set.
     */
    object Artifact : Adapter<ArtifactFragment> {
        /**
         * The artifact object holds __typename plus the contentPage field that every fragment
         * branch selects. Any other key stops the loop.
         */
        val RESPONSE_NAMES = listOf("__typename", "contentPage")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtifactFragment {
            var typename: String? = null
            var contentPage: ContentPageFeedFragment? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> contentPage = ContentPage.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename is required because it alone decides which of the nine branch slots below
            // gets filled.
            checkNotNull(typename) { "__typename was not found" }
            // A type the fragment has no branch for sets none.
            val branch = if (typename in BRANCH_TYPES) ArtifactFragment.OnArtifact(typename, contentPage) else null
            // One OnArtifact is built and then offered to all nine slots, and takeIf keeps it only
            // in the slot whose name matches. For example, "QuizPayload" fills only the sixth slot
            // (quiz) and leaves the other eight null. An unlisted type such as "Podcast" leaves
            // all nine null but keeps the typename.
            return ArtifactFragment(
                typename,
                branch.takeIf { typename == "Article" },
                branch.takeIf { typename == "CollectionPage" },
                branch.takeIf { typename == "ExpertPollQueryPayload" },
                branch.takeIf { typename == "GenericPagePayload" },
                branch.takeIf { typename == "PersonPagePayload" },
                branch.takeIf { typename == "QuizPayload" },
                branch.takeIf { typename == "SlideShow" },
                branch.takeIf { typename == "StagePagePayload" },
                branch.takeIf { typename == "VideoQueryPayload" },
            )
        }

        /**
         * Only __typename is written unconditionally. The contentPage key comes from whichever
         * branch is set, so an artifact with no branch (an unlisted type) is written without
         * contentPage.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArtifactFragment) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The slots are checked in the constructor's order and the first non-null one is
            // taken. Because fromJson fills at most one slot, that is the slot its __typename
            // chose.
            val branch = listOfNotNull(
                value.article, value.collectionPage, value.expertPoll, value.genericPage, value.personPage,
                value.quiz, value.slideShow, value.stagePage, value.video,
            ).firstOrNull()
            if (branch != null) {
                writer.name("contentPage")
                ContentPage.obj().nullable().toJson(writer, customScalarAdapters, branch.contentPage)
            }
        }

        /** The types the ArtifactResultFragment has a branch for, in the document's order. */
        val BRANCH_TYPES = listOf(
            "Article", "CollectionPage", "ExpertPollQueryPayload", "GenericPagePayload", "PersonPagePayload",
            "QuizPayload", "SlideShow", "StagePagePayload", "VideoQueryPayload",
        )
    }

    /** A content page (`{ __typename ...ContentPageFeedFragment }`); only id and pageType are required. */
    object ContentPage : Adapter<ContentPageFeedFragment> {
        /**
         * Index 0 (__typename) is matched so the loop does not stop on it, but its value is not
         * kept.
         */
        val RESPONSE_NAMES = listOf("__typename", "id", "title", "imgUrlMain", "teaser", "urlMappings", "doNotTrack", "pageType")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentPageFeedFragment {
            var id: Int? = null
            var title: String? = null
            var imgUrlMain: String? = null
            var teaser: String? = null
            var urlMappings: List<UrlMapping?>? = null
            var doNotTrack: Boolean? = null
            var pageType: ContentPageType? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The typename is consumed to move the reader past it, then discarded; the
                    // fragment has no field to store it in.
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> imgUrlMain = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> teaser = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> urlMappings = UrlMappingAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    6 -> doNotTrack = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // A page type this build does not know reads as UNKNOWN__.
                    7 -> pageType = StringAdapter.fromJson(reader, customScalarAdapters).let { raw ->
                        ContentPageType.entries.firstOrNull { it.rawValue == raw } ?: ContentPageType.UNKNOWN__
                    }
                    else -> break
                }
            }
            // id and pageType are the only required fields. Title, image, teaser, mappings and
            // doNotTrack can all be absent or null and still produce a fragment.
            checkNotNull(id) { "id was not found" }
            checkNotNull(pageType) { "pageType was not found" }
            return ContentPageFeedFragment(id, title, imgUrlMain, teaser, urlMappings, doNotTrack, pageType)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentPageFeedFragment) {
            writer.name("__typename")
            // Because fromJson discards the typename it read, toJson always writes the fixed name
            // "ContentPageData", whatever typename the page arrived with.
            StringAdapter.toJson(writer, customScalarAdapters, "ContentPageData")
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("imgUrlMain")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.imgUrlMain)
            writer.name("teaser")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaser)
            writer.name("urlMappings")
            // Both the list and each of its entries may be null, matching the reading side. A null
            // entry is written as JSON null inside the array.
            UrlMappingAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.urlMappings)
            writer.name("doNotTrack")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.doNotTrack)
            writer.name("pageType")
            // The enum's rawValue is written back as a string. A page read as UNKNOWN__ therefore
            // writes UNKNOWN__'s rawValue, not the string that was originally received.
            StringAdapter.toJson(writer, customScalarAdapters, value.pageType.rawValue)
        }
    }

    /** A URL mapping (`{ __typename ...UrlMapping }`): the page's incoming URL. */
    object UrlMappingAdapter : Adapter<UrlMapping> {
        /**
         * A URL mapping needs both keys. Any other key ends the read.
         */
        val RESPONSE_NAMES = listOf("__typename", "incomingUrl")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UrlMapping {
            var typename: String? = null
            var incomingUrl: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> incomingUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(typename) { "__typename was not found" }
            checkNotNull(incomingUrl) { "incomingUrl was not found" }
            // The incoming URL is wrapped in UrlMappingDetails. toJson reads it back from
            // urlMapping.url, so the two sides stay symmetric.
            return UrlMapping(typename, UrlMappingDetails(incomingUrl))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UrlMapping) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("incomingUrl")
            StringAdapter.toJson(writer, customScalarAdapters, value.urlMapping.url)
        }
    }

    /**
     * The top-level keys, indexed 0 and 1 by the outer fromJson. INSTANCE is the shared adapter;
     * the private constructor means code outside the class can only use this instance.
     */
    companion object {
        val RESPONSE_NAMES = listOf("recommended", "curated")

        @JvmField
        val INSTANCE = FeedQueryAdapter()
    }
}
