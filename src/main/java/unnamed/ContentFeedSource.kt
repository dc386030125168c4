package unnamed

import com.fenvetix.service.graphql.GraphqlApi
import com.fenvetix.utils.android.json.JsonUtils
import com.google.gson.annotations.SerializedName
import java.io.StringReader

/**
 * The content collections' source over the content API (AppComponent's providerBa, built by
 * ItemSourceFactory): a collection is the curated content feed named by its feed name, read with
 * the Feed query as the daily reads read theirs (DailyReadsRepository2), for the signed-in user's
 * stage week. Each curated artifact with a page, URL and title becomes one article of the
 * collection, in feed order; the collection carries the feed's name as its title and no
 * description, since the feed selection holds neither. The home feed's content collection module
 * takes its topic categories from here too. A failed call throws.
 */
class ContentFeedSource(private val endpoints: Analytics2, moltres: GraphqlApi.Moltres) :
    StoreHelper(moltres, TAG), ItemSource {

    override suspend fun loadCollection(feedName: String): ContentCollection {
        val stageWeekName = AppUtils5.getAppState()?.let { BabyProfileUtils.getActiveChild(it)?.stageDay?.key }.orEmpty()
        val result = StoreHelper.runWithApi(this, FeedQuery(stageWeekName, feedName)) { data ->
            data as FeedQuery.Data
            val curated = data.curated ?: error("Missing content feed $feedName")
            ContentCollection(
                feedName = curated.feedName,
                title = curated.feedName,
                description = null,
                articles = curated.feedResults.mapNotNull { it.artifact?.let(::toOverviewItem) },
            )
        }
        return when (result) {
            is ApiSuccess<*> -> result.data as ContentCollection
            is ApiError -> throw result.cause ?: IllegalStateException("content feed $feedName failed: ${result.message}")
            else -> throw IllegalStateException("content feed $feedName: no GraphQL client")
        }
    }

    /**
     * The content collection module's topic categories: the JSON of the site label
     * [SITE_LABEL_CONTENT_COLLECTION] (ContentCollectionServiceGraphql reads them
     * so). A failed call throws.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getContentCollectionCategories(): List<ContentCollectionCategory> {
        val result = StoreHelper.runWithApi(this, SiteLabelQuery(SITE_LABEL_CONTENT_COLLECTION)) { siteLabelQueryData ->
            val siteLabels = (siteLabelQueryData as Map<String, Any?>)["siteLabel"] as List<Map<String, Any?>>?
            siteLabels?.firstOrNull { it["name"] == SITE_LABEL_CONTENT_COLLECTION }?.get("json")?.let {
                // A label whose JSON fails to parse or has no "category" throws; an empty list
                // after filtering does not.
                JsonUtils.parse<CategoryJson>(StringReader(it as String))?.category?.let(::createCategoryList)
                    ?: error("Cannot parse categories, for [$SITE_LABEL_CONTENT_COLLECTION]")
            } ?: error("Missing siteLabel data, for [$SITE_LABEL_CONTENT_COLLECTION]")
        }
        return when (result) {
            is ApiSuccess<*> -> result.data as List<ContentCollectionCategory>
            is ApiError -> throw result.cause ?: IllegalStateException("content collection categories failed: ${result.message}")
            else -> throw IllegalStateException("content collection categories: no GraphQL client")
        }
    }

    /**
     * A category is skipped when its name is null or empty or none of its topics survive
     * createTopicList.
     */
    private fun createCategoryList(categories: List<CategoryJson.CategoryContent>): List<ContentCollectionCategory> = categories.mapNotNull {
        ContentCollectionCategory(
            name = it.name?.ifEmpty { null } ?: return@mapNotNull null,
            topics = it.topics?.let { topicContentList -> createTopicList(topicContentList) }?.ifEmpty { null } ?: return@mapNotNull null
        )
    }

    /**
     * Every field is required; only contentFeed is also rejected when empty.
     */
    private fun createTopicList(topics: List<CategoryJson.CategoryContent.TopicContent>): List<Topic2> = topics.mapNotNull {
        Topic2(
            contentFeed = it.contentFeed?.ifEmpty { null } ?: return@mapNotNull null,
            id = it.id ?: return@mapNotNull null,
            name = it.name ?: return@mapNotNull null,
            imageUrlLight = it.imageUrl ?: return@mapNotNull null,
            imageUrlDark = it.darkImageUrl ?: return@mapNotNull null
        )
    }

    /**
     * Gson keys differ from property names for the image fields: imgUrl and darkImgUrl.
     */
    private data class CategoryJson(
        @SerializedName("category")
        val category: List<CategoryContent>?
    ) {
        data class CategoryContent(
            @SerializedName("name")
            val name: String?,
            @SerializedName("topics")
            val topics: List<TopicContent>?
        ) {
            data class TopicContent(
                @SerializedName("id")
                val id: String?,
                @SerializedName("name")
                val name: String?,
                @SerializedName("imgUrl")
                val imageUrl: String?,
                @SerializedName("darkImgUrl")
                val darkImageUrl: String?,
                @SerializedName("contentFeed")
                val contentFeed: String?
            )
        }
    }

    /** One article of the feed; null (logged) for an artifact without a page, URL or title. */
    private fun toOverviewItem(artifact: ArtifactFragment): ContentOverviewItem? {
        val page = artifact.findFirstAsset() ?: return null
        val url = ContentUrls.resolveFirstUrl(endpoints, page.urlMappings?.mapNotNullTo(ArrayList()) { it?.urlMapping })
        if (url.isNullOrEmpty()) {
            Logger2.i(TAG) { "collection article without URL: ${page.id}" }
            return null
        }
        val title = page.title
        if (title.isNullOrEmpty()) {
            Logger2.i(TAG) { "collection article without title: ${page.id}" }
            return null
        }
        return ContentOverviewItem(page.id.toLong(), url, title, page.imgUrlMain, page.teaser)
    }

    private companion object {
        const val TAG = "ContentCollection.Graphql"
        const val SITE_LABEL_CONTENT_COLLECTION = "mobileApp.homeFeed.contentCollection"
    }
}
