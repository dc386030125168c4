package unnamed


import com.fenvetix.service.graphql.GraphqlApi

private const val TAG = "DailyReads.Graphql"

class DailyReadsRepository2(private val stringProvider: Analytics2, moltres: GraphqlApi.Moltres) : StoreHelper(moltres, TAG), DailyReadsDataSource {

    /**
     * Returns null when the feed lacks an asset, URL or title. The second query argument is the
     * key prefixed with "daily-reads-".
     */
    override suspend fun fetchDailyReads(params: DailyReadsParams): DailyReads? {
        val result = StoreHelper.runWithApi(
            this,
            FeedQuery(
                params.key(),
                "daily-reads-" + params.key()
            )
        ) { data ->
            (data as FeedQuery.Data).feed?.let { feed -> parseDailyReads(feed, ReadType.DailyPost, null, null) }
        }
        // A failed call, or a feed without a usable post, gives no daily read.
        return (result as? ApiSuccess<*>)?.data as DailyReads?
    }

    fun parseDailyReads(
        feed: ArtifactFragment,
        readType: ReadType,
        score: Double?,
        rank: Int?
    ): DailyReads? {
        // Each missing field is logged and yields null rather than a partial item.
        val dailyPost = feed.findFirstAsset() ?: run {
            Logger2.i(TAG, DebugMessageSupplier2(readType, 23))
            return null
        }

        // A null urlMappings list is passed on as null.
        val url = AppUtils7.resolveFirstUrl(
            stringProvider,
            dailyPost.urlMappings?.mapTo(ArrayList()) { it.urlMapping }
        )
        if (url.isNullOrEmpty()) {
            Logger2.i(TAG, ReadsLogMessage(readType, dailyPost, 0))
            return null
        }

        val title = dailyPost.title
        if (title.isNullOrEmpty()) {
            Logger2.i(TAG, ReadsLogMessage(readType, dailyPost, 1))
            return null
        }

        // Article wins when both article and slideShow are set.
        val sourceType =
            if (feed.article != null) {
                ContentType.Article
            } else if (feed.slideShow != null) {
                ContentType.SlideShow
            } else {
                ContentType.Unknown
            }

        // The read's id and sort order are always 0 here (the feed row and its order come from
        // the stored feed). rank and score come from the caller and are null via fetchDailyReads. A
        // missing doNotTrack becomes false.
        return DailyReads(
            id = 0,
            type = readType,
            artifactId = dailyPost.pageId.toLong(),
            artifactType = sourceType,
            artifactTypeRaw = dailyPost.pageType.rawValue,
            url = url,
            imageUrl = dailyPost.imageUrl.orEmpty(),
            title = title,
            description = dailyPost.teaser.orEmpty(),
            sortOrder = 0,
            doNotTrack = dailyPost.doNotTrack ?: false,
            score = score,
            rank = rank,
        )
    }
}
