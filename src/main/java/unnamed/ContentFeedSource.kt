package unnamed

import com.fenvetix.service.graphql.GraphqlApi

/**
 * The content collections' source over the content API (AppComponent's providerBa, built by
 * ItemSourceFactory): a collection is the curated content feed named by its feed name, read with
 * the Feed query as the daily reads read theirs (DailyReadsRepository2), for the signed-in user's
 * stage week. Each curated artifact with a page, URL and title becomes one article of the
 * collection, in feed order; the collection carries the feed's name as its title and no
 * description, since the feed selection holds neither. A failed call throws.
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
    }
}
