package unnamed


import com.fenvetix.service.graphql.GraphqlApi

private const val TAG = "DailyReads.Graphql"

class DailyReadsRepository2(private val stringProvider: Analytics2, moltres: GraphqlApi.Moltres) : StoreHelper(moltres, TAG), DailyReadsDataSource, DailyReadsApi {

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

    /**
     * The daily reads feed of a visit (DailyReadsRepository's API): the Feed query for the stage
     * week the request names ([DailyReadsFeedRequest.category]) and its "daily-reads-" feed; the
     * curated reads come first, ranked in feed order, then the recommended ones with their scores.
     * Reads without an asset, URL or title are left out. The feed is not stored yet (no id) and has
     * no visits; a failed call throws, so the repository logs it and emits nothing.
     */
    override suspend fun fetchFeed(request: DailyReadsFeedRequest): DailyReadsFeed {
        val stageWeekName = request.category
        val result = StoreHelper.runWithApi(this, FeedQuery(stageWeekName, "daily-reads-$stageWeekName")) { data ->
            data as FeedQuery.Data
            val curated = data.curated?.feedResults.orEmpty().mapIndexedNotNull { index, result ->
                result.artifact?.let { parseDailyReads(it, ReadType.Curated, null, index) }
            }
            val recommended = data.recommended?.recommendedResults.orEmpty().mapIndexedNotNull { index, result ->
                result.artifact?.let { parseDailyReads(it, ReadType.Recommended, result.score, index) }
            }
            curated + recommended
        }
        val reads = when (result) {
            is ApiSuccess<*> -> (result.data as List<*>).filterIsInstance<DailyReads>()
            is ApiError -> throw result.cause ?: IllegalStateException("daily reads feed failed: ${result.message}")
            else -> throw IllegalStateException("daily reads feed: no GraphQL client")
        }
        val userId = AppUtils5.getAppState()?.globalId.orEmpty()
        return DailyReadsFeed(null, userId, stageWeekName, request.visitTimestamp, reads, emptyList())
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
        val url = ContentUrls.resolveFirstUrl(
            stringProvider,
            dailyPost.urlMappings?.mapNotNullTo(ArrayList()) { it?.urlMapping }
        )
        if (url.isNullOrEmpty()) {
            Logger2.i(TAG) { "$readType read without URL: ${dailyPost.id}" }
            return null
        }

        val title = dailyPost.title
        if (title.isNullOrEmpty()) {
            Logger2.i(TAG) { "$readType read without title: ${dailyPost.id}" }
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
            artifactId = dailyPost.id.toLong(),
            artifactType = sourceType,
            artifactTypeRaw = dailyPost.pageType.rawValue,
            url = url,
            imageUrl = dailyPost.imgUrlMain.orEmpty(),
            title = title,
            description = dailyPost.teaser.orEmpty(),
            sortOrder = 0,
            doNotTrack = dailyPost.doNotTrack ?: false,
            score = score,
            rank = rank,
        )
    }
}
