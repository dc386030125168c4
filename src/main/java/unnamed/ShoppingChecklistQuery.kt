/*
 * Defines the ShoppingChecklist GraphQL query for one named content feed and the typed result it
 * decodes into. The document selects each feed result's tags and, for SlideShow artifacts, their
 * content page and slides. serializeVariables writes the single feedName variable. adapter wraps
 * ShoppingChecklistQueryAdapter so that the response is parsed into Data.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class ShoppingChecklistQuery(val feedName: String) : GraphQlOperation {

    /**
     * Query text sent to the server; its variable name must match what serializeVariables writes,
     * and its selected fields match the Data classes below.
     */
    override fun document() =
        "query ShoppingChecklist(\$feedName: String!) " +
        "{ contentFeed(feedName: \$feedName) { feedName feedResults { tags artifact { __typename ... on SlideShow " +
        "{ id contentPage { id title brandedContentSponsor brandedContentSponsorImg brandedContentSponsorUrl adZoneOverride active " +
        "} slideShow { id type slides { id categoryName headline order imageUrl photoCredit " +
        "} } } } } } }"

    override fun name() = "ShoppingChecklist"

    /**
     * Writes the one variable as feedName: value; feedName is non-null, matching String! in the
     * document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("feedName")
        StringAdapter.toJson(writer, customScalarAdapters, feedName)
    }

    /**
     * The second ObjectAdapter argument is its buffered flag; false reads the object straight from
     * the response stream.
     */
    override fun adapter(): Adapter<*> = ObjectAdapter(ShoppingChecklistQueryAdapter, false)

    /** The query's result, as its document selects it: the named content feed. */
    data class Data(val contentFeed: ContentFeed?) {

        /** The feed's name and its results; each result's tags are the checklist section keys it is listed under. */
        data class ContentFeed(val feedName: String?, val feedResults: List<FeedResult?>?)

        // artifact is typed as SlideShow because the document selects fields only on the SlideShow
        // fragment.
        data class FeedResult(val tags: List<String>?, val artifact: SlideShow?)

        /** A SlideShow artifact (other artifact types select nothing, so their fields stay null). */
        data class SlideShow(val id: Int?, val contentPage: ContentPage?, val slideShow: SlideShowData?)

        data class ContentPage(
            val id: Int?,
            val title: String?,
            val brandedContentSponsor: String?,
            val brandedContentSponsorImg: String?,
            val brandedContentSponsorUrl: String?,
            val adZoneOverride: String?,
            val active: Boolean?,
        )

        // Items in slides are non-null, unlike the items in feedResults.
        data class SlideShowData(val id: Int?, val type: String?, val slides: List<Slide>?)

        data class Slide(
            val id: Int?,
            val categoryName: String?,
            val headline: String?,
            val order: Int?,
            val imageUrl: String?,
            val photoCredit: String?,
        )
    }
}
