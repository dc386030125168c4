/*
 * Keeps a per-source history of story picks and progress in a local DAO and combines it with story
 * catalogs fetched through StoriesProvider to build the home and discover feeds. Several builders
 * drop stories in two hidden categories when the matching content settings are off. The build*
 * methods record a history row for each chosen story through isStoryFresh, then read seen ids and
 * last completed content ids to mark stories with withViewed before sorting. The home-feed pickers
 * aim for three stories and fall back to fillToCount, which can clear history and records picks
 * under HomeFeed. History rows carry the app opens counter from getLimit and a timestamp.
 */
package unnamed

import android.content.Context
import com.fenvetix.pregbaby.ui.story.StoriesProvider
import com.fenvetix.abtests.BcRemoteConfig
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state of its own beyond the fetcher; history lives behind database, and settings and
 * featureFlags are read afresh on each call.
 */
class StoryRepository(
    context: Context,
    apiClient: ApiClient2,
    private val database: DaoProvider,
    private val cache: BcRemoteConfig,
    private val settings: AppPreferences,
    private val featureFlags: AppFeatureFlags,
) {
    /**
     * Created once per repository and shared by every fetch; StoryApi wraps apiClient, and cache
     * is only handed to the provider.
     */
    private val fetcher = StoriesProvider(context, cache, StoryApi(apiClient))

    /**
     * Looked up from database on every access rather than stored.
     */
    private val historyDao: StoryHistoryDao
        get() = database.storyHistoryDao()

    fun observeStories(source: StoriesSource): Flow<List<StoryHistory>> = historyDao.observeHistory(source)

    suspend fun deleteHistory(source: StoriesSource, storyId: String) = historyDao.deleteHistory(source, storyId)

    /**
     * With targetCount 3 and only 1 unseen story, it picks 1, clears history for every source
     * story, then takes up to 2 more from the stories not yet picked. The picks are always recorded under HomeFeed,
     * whatever source the stories carry.
     */
    suspend fun fillToCount(
        source: List<Story>,
        fetched: List<StoryHistory>,
        targetCount: Int,
    ): List<Story> {
        // The first pass honours fetched, so any story with a history row there is skipped.
        val picked = takeNewItems(source, targetCount, fetched).toMutableList()
        if (picked.size < targetCount) {
            // Not enough unseen stories: clear their history and pick again from the ones not yet picked
            clearHistory(source)
            // The empty list makes the second pass ignore history, since it was just cleared;
            // excluding picked ids keeps a story from being chosen twice.
            picked.addAll(takeNewItems(source.filterNot { s -> picked.any { it.id == s.id } }, targetCount - picked.size, emptyList()))
        }
        // Records every pick, first-pass ones included, with one shared timestamp.
        prefetchStories(picked, StoriesSource.HomeFeed)
        return picked
    }

    /**
     * Returns true when a history row already exists; otherwise inserts one stamped with the app
     * opens counter and the current time, and returns whether the insert gave a positive row id.
     * The build* callers ignore the result and use it only to make sure a row exists.
     */
    suspend fun isStoryFresh(source: StoriesSource, storyId: String): Boolean {
        val existing = historyDao.findHistory(source, storyId)

        if (existing != null) {
            return true
        }

        val limit = getLimit()
        val timestamp = System.currentTimeMillis()

        val rowId = historyDao.insertHistory(source, storyId, limit, timestamp)

        return rowId > 0L
    }

    /**
     * Tries each builder in turn and returns the first result whose size equals the number of
     * requested ids. For example, 3 ids where the home feed finds 2 fall through to the discover
     * feed. An empty input returns at the first check. Each builder that is reached records
     * history rows through isStoryFresh, even when its result is then discarded.
     */
    suspend fun filterAndFill(stories: List<String>): List<Story> {
        val homeFeed = buildHomeFeed(stories, null)
        if (stories.size == homeFeed.size) {
            return homeFeed
        }

        val discoverFeed = buildDiscoverFeed(stories, null)
        if (stories.size == discoverFeed.size) return discoverFeed

        val rankedFeed = buildRankedFeed(stories, null)
        if (stories.size == rankedFeed.size) return rankedFeed

        val mixedFeed = buildMixedFeed(stories)
        if (stories.size == mixedFeed.size) return mixedFeed
        return emptyList()
    }

    suspend fun buildDiscoverFeed(baseStories: List<String>, stageDay: StageDay?): List<Story> {
        if (baseStories.isEmpty()) {
            return emptyList()
        }

        // 1..3 by week range, -1 outside of them
        val trim = stageDay?.takeIf { StageUtils.isPregnancy(it) }?.let { stage ->
            if (StageUtils.isPregnancy(stage)) {
                // trim stays null when stageDay is null or not a pregnancy stage; e.g. week 20
                // gives 2, while week 1 or 42 gives -1.
                when (stage.weekNumber) {
                    in 2..13 -> 1
                    in 14..27 -> 2
                    in 28..41 -> 3
                    else -> -1
                }
            } else {
                -1
            }
        }

        // The catalog is fetched twice, once trimmed by stage and once untrimmed, and both lists
        // are merged below.
        val fetched = fetcher.getAllStories(StoriesProvider.StoryRequest.Discover(trim))
        val (viewedCatalog, freshCatalog) = fetcher.getAllStories(StoriesProvider.StoryRequest.Discover(null))
            .sortedWith(SortComparator(11))
            .partition { it.isCompleted }

        // When its setting is off, each flag hides stories tagged with one fixed category id. Only
        // the trimmed list is filtered; the untrimmed catalog is not.
        val hideFirst = !StoredValue.currentValue(settings.afcIsDadLifeContentEnabled)
        val hideSecond = !StoredValue.currentValue(settings.afcIsExpectingTwinsContentEnabled)

        val (viewedFetched, freshFetched) = fetched
            .filterNot { story ->
                (hideFirst && story.categories.any { it.id == "7lGGSUSJwF" }) ||
                        (hideSecond && story.categories.any { it.id == "nVkH1TMNhV" })
            }
            .sortedWith(SortComparator(11))
            .partition { it.isCompleted }

        // Unviewed stories first, viewed ones last
        val ordered = (freshCatalog.asSequence() + freshFetched + viewedFetched + viewedCatalog).toList()
        // Keeps the order of baseStories. An id found nowhere is dropped, and a repeated id yields
        // the story twice. When a story is in both lists, the first match in ordered wins, so an
        // uncompleted copy beats a completed one.
        val picks = baseStories.mapNotNull { id -> ordered.firstOrNull { it.id == id } }
        if (picks.isEmpty()) {
            return emptyList()
        }

        // Ensures each pick has a Discover history row before the seen ids and progress are read
        // below.
        for (story in picks) {
            isStoryFresh(StoriesSource.Discover, story.id)
        }

        val known = historyDao.getSeenIds(StoriesSource.Discover)
        val previous = historyDao.getProgress(StoriesSource.Discover)
            .associate { it.storyId to it.lastCompletedContentId }

        return picks.map { h ->
            val isFresh = known.contains(h.id)
            // Only a slides story carries the saved state value (its last viewed slide); ads and
            // the promo pass through unchanged.
            h.withViewed(isFresh, previous[h.id])
        }
    }

    /**
     * A null or empty locationBasedId erases saved progress instead of writing it. Otherwise
     * progress is written only when isStoryFresh reports a history row, whether existing or newly
     * inserted.
     */
    suspend fun markStoryViewed(
        source: StoriesSource,
        storyId: String,
        locationBasedId: String?,
    ) {
        if (locationBasedId.isNullOrEmpty()) {
            historyDao.deleteProgress(source, storyId)
            return
        }

        if (!isStoryFresh(source, storyId)) {
            return
        }

        historyDao.insertProgress(source, storyId, locationBasedId)
    }

    /**
     * Example: with 5 stories, 2 of them in recentlyViewed, and newCount 2, the 3 unseen ones are
     * sorted with SortComparator(11) and the first 2 are returned. A zero or negative count
     * returns nothing.
     */
    fun takeNewItems(
        allStories: List<Story>,
        newCount: Int,
        recentlyViewed: List<StoryHistory>,
    ): List<Story> {
        if (allStories.isEmpty()) {
            return emptyList()
        }
        if (newCount <= 0) {
            return emptyList()
        }
        return allStories
            .filter { story -> recentlyViewed.none { it.storyId == story.id } }
            .sortedWith(SortComparator(11))
            .take(newCount)
    }

    /**
     * The app opens counter, stored as the limit on each history row and passed to
     * getHistoryByLimit.
     */
    private fun getLimit(): Int {
        return StoredValue.currentValue(settings.appOpensCounter)
    }

    /**
     * Groups the untrimmed discover catalog with no category filtering.
     */
    suspend fun loadGroupedStories(): Map<Category2, List<Story>> {
        val catalog = fetcher.getAllStories(StoriesProvider.StoryRequest.Discover(null))
        return groupByFeedId(catalog)
    }

    suspend fun getRecentStories(stageDay: StageDay): List<Story> {
        val all = fetcher.getAllStories(StoriesProvider.StoryRequest.HomeFeed(stageDay.key))
        if (all.isEmpty()) {
            // Logs and returns nothing when the stage has no home feed stories.
            AppLog.i("StoryRepository", StageLogMessage(stageDay, 2))
            return emptyList()
        }

        // Test mode shrinks the window from one day to one minute, so recent picks expire quickly.
        // Rows with selectedDate equal to the cutoff still count.
        val cutoff = if (StoredValue.currentValue(featureFlags.n)) {
            System.currentTimeMillis() - 1.minutes.inWholeMilliseconds
        } else {
            System.currentTimeMillis() - 1.days.inWholeMilliseconds
        }

        // history is the whole HomeFeed history, not just recent rows, so fillToCount skips every
        // story picked before until it has to clear them.
        val history = historyDao.getAllHistory(StoriesSource.HomeFeed)
        val seenIds = historyDao.getSeenIds(StoriesSource.HomeFeed)

        // Example: with a one-day window and rows picked 2 and 30 hours ago, only the first
        // survives. Rows whose story is no longer in the catalog are dropped.
        val recent = history
            .filter { it.selectedDate >= cutoff }
            .sortedWith(SortComparator(2))
            .mapNotNull { entry ->
                all.firstOrNull { it.id == entry.storyId }?.let { it.withViewed(seenIds.contains(it.id)) }
            }

        // sortedWith is stable, so SortComparator(4) decides the final order and SortComparator(3)
        // only breaks its ties.
        if (recent.size >= 3) {
            return recent.take(3)
                .sortedWith(SortComparator(3))
                .sortedWith(SortComparator(4))
        }

        // For example, one recent story asks fillToCount for 2 more.
        val extra = fillToCount(all, history, 3 - recent.size)
        return (recent + extra).sortedWith(SortComparator(5))
    }

    suspend fun getSuggestedStories(stageDay: StageDay): List<Story> {
        // Read once, so every query in this call uses the same counter value.
        val limit = getLimit()
        val all = fetcher.getAllStories(StoriesProvider.StoryRequest.HomeFeed(stageDay.key))
        if (all.isEmpty()) {
            AppLog.i("StoryRepository", StageLogMessage(stageDay, 3))
            return emptyList()
        }

        // Priority runs started stories, then those in the limited history, then both together,
        // then fill; each stage returns as soon as it reaches three.
        val started = historyDao.getStartedHistory(StoriesSource.HomeFeed)
        val startedStories = all.filter { story -> started.any { it.storyId == story.id } }
        if (startedStories.size >= 3) {
            return startedStories.take(3).sortedWith(SortComparator(6))
        }

        // Stories found here are forced to viewed.
        val limited = historyDao.getHistoryByLimit(StoriesSource.HomeFeed, limit)
        val viewedStories = all
            .filter { story -> limited.any { it.storyId == story.id } }
            .map { it.withViewed(true) }
        if (viewedStories.size >= 3) {
            return viewedStories.take(3).sortedWith(SortComparator(7))
        }

        val combined = startedStories + viewedStories
        if (combined.size >= 3) {
            return combined.take(3)
                .sortedWith(SortComparator(8))
                .sortedWith(SortComparator(9))
        }

        // For example, 1 started and 1 limited story leave 1 to fill.
        val missing = 3 - combined.size
        val history = historyDao.getAllHistory(StoriesSource.HomeFeed)
        val extra = fillToCount(all, history, missing)
        return (combined + extra).sortedWith(SortComparator(10))
    }

    suspend fun getStoriesByIndex(
        groupIndex: Int,
        stageDay: StageDay,
    ): Map<Category2, List<Story>> {
        val hideFirst = !StoredValue.currentValue(settings.afcIsDadLifeContentEnabled)
        val hideSecond = !StoredValue.currentValue(settings.afcIsExpectingTwinsContentEnabled)

        // 1..3 by week range, -1 outside of them
        val trim = stageDay.takeIf { StageUtils.isPregnancy(it) }?.let { stage ->
            if (StageUtils.isPregnancy(stage)) {
                // Same stage trimming as in buildDiscoverFeed.
                when (stage.weekNumber) {
                    in 2..13 -> 1
                    in 14..27 -> 2
                    in 28..41 -> 3
                    else -> -1
                }
            } else {
                -1
            }
        }

        val filtered = fetcher
            .getAllStories(StoriesProvider.StoryRequest.Discover(trim))
            .filterNot { story ->
                (hideFirst && story.categories.any { it.id == "7lGGSUSJwF" }) ||
                        (hideSecond && story.categories.any { it.id == "nVkH1TMNhV" })
            }

        // An index with no rotation group returns an empty map. Otherwise categories are ordered
        // by sortOrder, then id.
        val group = fetcher.groupStoriesByRotationWeek(filtered)[groupIndex] ?: return emptyMap()
        return groupByFeedId(group).toSortedMap(compareBy<Category2>({ it.sortOrder }, { it.id }))
    }

    suspend fun groupByFeedId(
        catalog: List<Story>,
    ): Map<Category2, List<Story>> {
        if (catalog.isEmpty()) {
            return emptyMap()
        }

        // Reads Discover seen ids and progress whatever the stories' source, and inserts no rows
        // itself.
        val known = historyDao.getSeenIds(StoriesSource.Discover)
        val previous = historyDao.getProgress(StoriesSource.Discover)
            .associate { it.storyId to it.lastCompletedContentId }

        // A story appears under every tag it has
        val grouped = LinkedHashMap<Category2, MutableList<Story>>()
        // Group order follows first appearance in catalog, and a story with no categories ends up
        // in no group.
        for (story in catalog) {
            for (tag in story.categories) {
                grouped.getOrPut(tag) { ArrayList() }.add(story)
            }
        }

        // Within each group, SortComparator(1) gives the primary order and SortComparator(0)
        // breaks ties.
        return grouped.mapValues { (_, stories) ->
            stories.map { h ->
                val isFresh = known.contains(h.id)
                h.withViewed(isFresh, previous[h.id])
            }
                .sortedWith(SortComparator(0))
                .sortedWith(SortComparator(1))
        }
    }

    /**
     * Unlike the build* methods, this records no history; it only reads existing seen ids and
     * progress.
     */
    suspend fun getFeedItems(stageDay: StageDay): List<Story> {
        val hideFirst = !StoredValue.currentValue(settings.afcIsDadLifeContentEnabled)
        val hideSecond = !StoredValue.currentValue(settings.afcIsExpectingTwinsContentEnabled)

        // 1..3 by week range, -1 outside of them
        val trim = stageDay.takeIf { StageUtils.isPregnancy(it) }?.let { stage ->
            if (StageUtils.isPregnancy(stage)) {
                when (stage.weekNumber) {
                    in 2..13 -> 1
                    in 14..27 -> 2
                    in 28..41 -> 3
                    else -> -1
                }
            } else {
                -1
            }
        }

        val fetched = fetcher.getAllStories(StoriesProvider.StoryRequest.Discover(trim))

        val filteredNew = fetched.filterNot { h ->
            (hideFirst && h.categories.any { it.id == "7lGGSUSJwF" }) ||
                    (hideSecond && h.categories.any { it.id == "nVkH1TMNhV" })
        }
        if (filteredNew.isEmpty()) {
            return emptyList()
        }

        val known = historyDao.getSeenIds(StoriesSource.Discover)
        val previous = historyDao.getProgress(StoriesSource.Discover)
            .associate { it.storyId to it.lastCompletedContentId }

        return filteredNew.map { s ->
            val isFresh = known.contains(s.id)
            s.withViewed(isFresh, previous[s.id])
        }
            .sortedWith(SortComparator(3))
            .sortedWith(SortComparator(4))
    }

    suspend fun buildMixedFeed(
        baseStories: List<String>,
    ): List<Story> {
        if (baseStories.isEmpty()) {
            return emptyList()
        }

        // Keeps catalog order rather than baseStories order, so a repeated id appears once; no
        // category filtering applies.
        val items = fetcher.getAllStories(StoriesProvider.StoryRequest.Discover(null)).filter { baseStories.contains(it.id) }
        if (items.isEmpty()) return emptyList()

        for (story in items) {
            isStoryFresh(StoriesSource.Discover, story.id)
        }

        val known = historyDao.getSeenIds(StoriesSource.Discover)
        val previous = historyDao.getProgress(StoriesSource.Discover)
            .associate { it.storyId to it.lastCompletedContentId }

        return items.map { h ->
            val isFresh = known.contains(h.id)
            h.withViewed(isFresh, previous[h.id])
        }
            .sortedWith(SortComparator(3))
            .sortedWith(SortComparator(4))
    }

    suspend fun buildRankedFeed(
        baseStories: List<String>,
        stageDay: StageDay?,
    ): List<Story> {
        if (baseStories.isEmpty()) {
            return emptyList()
        }

        // 1..3 by week range, -1 outside of them
        val trim = stageDay?.takeIf { StageUtils.isPregnancy(it) }?.let { stage ->
            if (StageUtils.isPregnancy(stage)) {
                when (stage.weekNumber) {
                    in 2..13 -> 1
                    in 14..27 -> 2
                    in 28..41 -> 3
                    else -> -1
                }
            } else {
                -1
            }
        }

        val all = fetcher.getAllStories(StoriesProvider.StoryRequest.Discover(trim))
        // An empty trimmed catalog returns nothing, even if the untrimmed catalog would have
        // matched.
        if (all.isEmpty()) {
            return emptyList()
        }

        val hideFirst = !StoredValue.currentValue(settings.afcIsDadLifeContentEnabled)
        val hideSecond = !StoredValue.currentValue(settings.afcIsExpectingTwinsContentEnabled)

        val filtered = all.filterNot { s ->
            (hideFirst && s.categories.any { it.id == "7lGGSUSJwF" }) ||
                    (hideSecond && s.categories.any { it.id == "nVkH1TMNhV" })
        }

        val candidates = ArrayList<Story>()
        for ((_, group) in fetcher.groupStoriesByRotationWeek(filtered)) {
            candidates.addAll(group)
        }
        // Grouped stories come first, so firstOrNull prefers them, and the untrimmed catalog only
        // resolves ids missing from the groups. Stories removed by the category filter can still
        // be picked through it.
        val pool = candidates + fetcher.getAllStories(StoriesProvider.StoryRequest.Discover(null))

        val picks = baseStories.mapNotNull { id -> pool.firstOrNull { item -> item.id == id } }
        if (picks.isEmpty()) return emptyList()

        for (story in picks) {
            isStoryFresh(StoriesSource.Discover, story.id)
        }

        val known = historyDao.getSeenIds(StoriesSource.Discover)
        val previous = historyDao.getProgress(StoriesSource.Discover)
            .associate { it.storyId to it.lastCompletedContentId }

        return picks.map { h ->
            val isFresh = known.contains(h.id)
            h.withViewed(isFresh, previous[h.id])
        }
            .sortedWith(SortComparator(3))
            .sortedWith(SortComparator(4))
    }

    /**
     * Same flow as buildMixedFeed, but on the home feed and HomeFeed history.
     */
    suspend fun buildHomeFeed(
        baseStories: List<String>,
        stageDay: StageDay?,
    ): List<Story> {
        if (baseStories.isEmpty()) {
            return emptyList()
        }

        // A null stageDay asks for the home feed of no stage.
        val items = fetcher.getAllStories(StoriesProvider.StoryRequest.HomeFeed(stageDay?.key)).filter { baseStories.contains(it.id) }
        if (items.isEmpty()) return emptyList()

        for (story in items) {
            isStoryFresh(StoriesSource.HomeFeed, story.id)
        }

        val known = historyDao.getSeenIds(StoriesSource.HomeFeed)
        val previous = historyDao.getProgress(StoriesSource.HomeFeed)
            .associate { it.storyId to it.lastCompletedContentId }

        return items.map { s ->
            val isFresh = known.contains(s.id)
            s.withViewed(isFresh, previous[s.id])
        }
            .sortedWith(SortComparator(3))
            .sortedWith(SortComparator(4))
    }

    suspend fun clearHistory(
        stories: List<Story>,
    ) {
        if (stories.isEmpty()) return
        // Each row is deleted under the story's own placement, not a fixed source.
        for (story in stories) {
            deleteHistory(story.placement, story.id)
        }
    }

    suspend fun refreshStory(
        story: Story,
    ): Int {
        // Returns 0 when there is no history row. Otherwise the id and selectedDate are kept, the
        // limit is re-read, and the last field is set to now.
        val existing = historyDao.findHistory(story.placement, story.id) ?: return 0

        val limit = getLimit()
        val timestamp = System.currentTimeMillis()

        // Also marks the row completed; the method returns whatever updateHistory returns.
        return historyDao.updateHistory(
            story.placement,
            existing.copy(userSession = limit, completedDate = timestamp, isCompleted = true),
        )
    }

    suspend fun prefetchStories(
        stories: List<Story>,
        source: StoriesSource,
    ) {
        if (stories.isEmpty()) return
        // One timestamp serves the whole batch, while the counter is re-read for each story;
        // insert results are ignored.
        val timestamp = System.currentTimeMillis()

        for (story in stories) {
            val storyId = story.id
            val limit = getLimit()
            historyDao.insertHistory(source, storyId, limit, timestamp)
        }
    }
}
