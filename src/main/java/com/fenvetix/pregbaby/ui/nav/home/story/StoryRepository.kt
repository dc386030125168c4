/*
 * Picks which stories the home feed shows. Story definitions come from a JSON asset bundled with
 * the app, and the choice is matched against story entries and slide view records kept in the app
 * database. loadStories uses the remote-config feed type to pick the scheduled path or the
 * user-session path. Both paths return at most three stories and insert entries for newly shown
 * ones, so later calls see them as already shown. The view callbacks write entries and slide
 * records, which loadStoriesForIds reads back to fill isViewed and lastSlideId.
 */
package com.fenvetix.pregbaby.ui.nav.home.story

import android.content.Context
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.abtests.entity.StoryFeedType
import com.fenvetix.pregbaby.persistence.Datastore
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import database.AppDatabase
import entity.StoryEntry
import entity.StoryViewRecord
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import model.StoryItem
import video.VideoProvider

class StoryRepository(
    private val context: Context,
    private val appDao: AppDatabase,
    private val remoteConfig: BcRemoteConfig,
    private val datastore: Datastore,
) {
    companion object

    /**
     * The asset is parsed on first access only. If parsing throws, the lazy value stays
     * uninitialized, so the next access tries again and throws again.
     */
    private val allStories: List<StoryItem> by lazy { readBundledStories() }

    /**
     * Each read of this property calls observeStories again instead of reusing one flow.
     */
    val storyFlow get() = appDao.storyDao().observeStories()

    suspend fun loadStories(): List<StoryItem> {
        return when (remoteConfig.storyFeedType()) {
            StoryFeedType.UserSessionBased -> loadUserSessionFeed()
            StoryFeedType.Scheduled -> loadScheduledFeed()
        }
    }

    /**
     * Result items follow the sort below, not the order of ids. Unknown ids are dropped, and a
     * repeated id yields a repeated item. Any matched story without an entry gets one created
     * before the viewed state is read.
     */
    suspend fun loadStoriesForIds(ids: List<String>): List<StoryItem> {
        if (ids.isEmpty()) return emptyList()
        val all = loadAllStories()
        val matched = ids.mapNotNull { id -> all.firstOrNull { it.storyId == id } }
        if (matched.isEmpty()) return emptyList()
        matched.forEach { recordStoryIfNew(it.storyId) }
        val viewedIds = appDao.storyDao().getViewedStoryIds()
        val lastViewedSlides = appDao.storyDao().getViewRecords().associate { it.storyId to it.slideId }
        // Both sorts are stable, so the final order is by rank with ties kept in story order. For
        // example, ranks 1,1,0 with orders 2,1,5 come out as (0,5), (1,1), (1,2).
        return matched
            .map { it.copy(isViewed = it.storyId in viewedIds, lastSlideId = lastViewedSlides[it.storyId]) }
            .sortedBy { it.order }
            .sortedBy { it.rank }
    }

    /**
     * Returns the result of update when an entry exists, or 0 when this story has no entry. The
     * entry is stamped with the current app-open count and the view time.
     */
    suspend fun refreshStoryEntry(item: StoryItem) =
        appDao.storyDao().getByStoryId(item.storyId)
            ?.copy(
                sequence = currentSequence(),
                viewedAt = System.currentTimeMillis(),
                isViewed = true
            )
            ?.let { appDao.storyDao().update(it) }
            ?: 0

    /**
     * An entry is inserted on every call without checking for an existing one; recordStoryIfNew is
     * the method that does check. The slide step runs only when a non-empty slide id is given.
     */
    suspend fun onStoryViewed(storyId: String, slideId: String?) {
        saveStoryEntry(storyId = storyId)
        if(slideId.isNullOrEmpty()) return
        recordPreviousSlideView(storyId = storyId, slideId = slideId)
    }

    /**
     * recordStoryIfNew returns true both for an existing entry and for a successful insert. So the
     * view record is skipped only when the insert returns a row id of zero or less.
     */
    suspend fun onSlideViewed(item: StoryItem, slide: StoryItem.StoryContent.StoryContentSlide?) {
        val entryCreated = recordStoryIfNew(item.storyId)
        if (!entryCreated) return
        appDao.storyDao().insertViewRecord(
            StoryViewRecord(
                storyId = item.storyId,
                slideId = slide?.slideId
            )
        )
    }

    /**
     * A parse failure is logged and becomes an empty list, which reaches error("No stories"). An
     * unknown type or a missing required field throws instead of skipping that story.
     */
    private fun readBundledStories(): List<StoryItem> =
        context.assets.open("story/home_feed_story_data.json")
            .bufferedReader()
            .use { reader ->
                val listType = object : TypeToken<List<StoryJson>>() {}.type
                (try {
                    Gson().fromJson<List<StoryJson>>(reader, listType)
                } catch (e: Throwable) {
                    AppLogger.error("JsonUtils", e) { "Cannot parse json" }
                    null
                }) ?: emptyList()
            }
            .takeIf { it.isNotEmpty() }
            ?.let { bundled ->
                bundled.map { b ->
                    val storyType = when (b.type) {
                        "image" -> StoryItem.StoryType.Slide
                        "realTalk" -> StoryItem.StoryType.RealTalk
                        "video" -> StoryItem.StoryType.Video
                        "poll" -> StoryItem.StoryType.Poll
                        else -> error("missing type")
                    }
                    StoryItem(
                        storyId = b.storyId ?: error("missing storyId"),
                        order = b.storyOrder ?: error("missing storyOrder"),
                        type = storyType,
                        thumbnail = b.thumbnail ?: error("missing thumbnail"),
                        title = b.title ?: error("missing title"),
                        readMoreUrl = b.readMore,
                        content = when (storyType) {
                            // RealTalk stories share the slide content shape, so they need the
                            // same slides array.
                            StoryItem.StoryType.Slide, StoryItem.StoryType.RealTalk ->
                                (b.slides ?: error("missing slides")).map { save ->
                                    StoryItem.StoryContent.StoryContentSlide(
                                        slideId = save.slideId ?: error("missing slide id"),
                                        heroImageURL = save.heroImageURL ?: error("missing hero image url")
                                    )
                                }

                            // Every video story is built with the Jw provider, whatever the JSON
                            // holds.
                            StoryItem.StoryType.Video -> listOf(
                                StoryItem.StoryContent.StoryContentVideo(
                                    videoId = b.videoId ?: error("missing video id"),
                                    videoProvider = VideoProvider.Jw
                                )
                            )

                            StoryItem.StoryType.Poll -> listOf(
                                StoryItem.StoryContent.StoryContentPoll(pollId = b.pollId ?: error("missing poll id"))
                            )
                        },
                        isViewed = false,
                        lastSlideId = null
                    )
                }
            }
            ?.takeIf { it.isNotEmpty() }
            ?: error("No stories")

    /**
     * Moves the first lazy read, which opens and parses the asset, onto the IO dispatcher.
     */
    private suspend fun loadAllStories(): List<StoryItem> =
        withContext(Dispatchers.IO) { allStories }

    /**
     * The app-open counter serves as the session number stored on entries.
     */
    private fun currentSequence(): Int = datastore.getNonResettableAppOpenCounter()

    // Returns true when an entry already exists or was inserted.
    private suspend fun recordStoryIfNew(storyId: String): Boolean {
        if (appDao.storyDao().getByStoryId(storyId) != null) return true
        val rowId = appDao.storyDao().insert(
            StoryEntry(
                storyId = storyId,
                sequence = currentSequence(),
                timestamp = System.currentTimeMillis(),
                viewedAt = null,
                isViewed = false
            )
        )
        // A row id of zero or less is treated as a failed insert.
        return rowId > 0
    }

    private suspend fun loadScheduledFeed(): List<StoryItem> {
        val all = loadAllStories()

        // The window is one minute when migration is disabled, otherwise one day (86,400,000 ms).
        val windowMs = if (datastore.isMigrationDisabled())
            1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
        else
            1.toDuration(DurationUnit.DAYS).inWholeMilliseconds
        val cutoff = System.currentTimeMillis() - windowMs
        val entries = appDao.storyDao().getAllEntries()

        // Keeps entries newer than the cutoff, oldest first. Entries whose story is no longer
        // bundled are dropped.
        val result = entries
            .filter { it.timestamp >= cutoff }
            .sortedBy { it.timestamp }
            .mapNotNull { entry -> all.find { it.storyId == entry.storyId }?.copy(isViewed = entry.isViewed) }
            .toMutableList()

        if (result.size >= 3) {
            return result
                .take(3)
                .sortedBy { it.order }
                .sortedBy { it.rank }
        }

        val needed = 3 - result.size
        val seq = currentSequence()
        val ts = System.currentTimeMillis()
        // The fill uses only stories that have no entry at all, so stories with expired entries
        // are never offered again. Stories are taken in asset order, and all of them share one
        // sequence and timestamp. For example, one recent entry gives needed = 2, so two new
        // entries are inserted.
        all.filter { candidate -> entries.none { it.storyId == candidate.storyId } }
            .take(needed)
            .forEach { candidate ->
                appDao.storyDao().insert(
                    StoryEntry(
                        storyId = candidate.storyId,
                        sequence = seq,
                        timestamp = ts,
                        viewedAt = null,
                        isViewed = false
                    )
                )
                // Filled stories keep isViewed = false from parsing.
                result.add(candidate)
            }

        return result
            .sortedBy { it.order }
            .sortedBy { it.rank }
    }

    private suspend fun loadUserSessionFeed(): List<StoryItem> {
        val seq = currentSequence()
        val all = loadAllStories()
        val viewedEntries = appDao.storyDao().getViewedEntries()

        // Takes stories with a viewed entry in asset order, not view order, and marks them viewed.
        val distinctPriorViewals = all.filter { candidate ->
            viewedEntries.any { it.storyId == candidate.storyId }
        }.map { it.copy(isViewed = true) }
        // This branch and the next one sort by order only, unlike the mixed branch below, which
        // also sorts by rank.
        if (distinctPriorViewals.size >= 3) {
            return distinctPriorViewals
                .take(3)
                .sortedBy { it.order }
        }
        // Every entry from this session counts as viewed here, even an entry stored with isViewed
        // = false.
        val currentSequenceViewals = appDao.storyDao().getEntriesForSequence(seq)
            .let { currentEntries ->
                all.filter { candidate -> currentEntries.any { it.storyId == candidate.storyId } }
            }
            .map { it.copy(isViewed = true) }
        if (currentSequenceViewals.size >= 3) {
            return currentSequenceViewals
                .take(3)
                .sortedBy { it.order }
        }

        // include entries that are viewed from previous sessions and entries viewed during current
        val toBeReturned = (distinctPriorViewals + currentSequenceViewals).distinctBy { it.storyId }
        if (toBeReturned.size >= 3) {
            return toBeReturned
                .take(3)
                .sortedBy { it.order }
                .sortedBy { it.rank }
        }

        // Example: one prior viewed story that is also in this session merges to one item, so two
        // fillers are needed.
        val neededToFillRange = 3 - toBeReturned.size
        // This snapshot is read before the inserts below. So the filter repeated in the return
        // picks the same stories that were just inserted.
        val entries = appDao.storyDao().getAllEntries()
        all.filter { candidate -> entries.none { it.storyId == candidate.storyId } }
            .take(neededToFillRange)
            .forEach { candidate ->
                appDao.storyDao().insert(
                    StoryEntry(
                        storyId = candidate.storyId,
                        sequence = seq,
                        timestamp = System.currentTimeMillis(),
                        viewedAt = null,
                        isViewed = false
                    )
                )
            }

        // Fillers are returned with isViewed = false. Sorting by rank after order puts rank first,
        // with ties in story order.
        return (toBeReturned + all.filter { candidate -> entries.none { it.storyId == candidate.storyId } }
            .take(neededToFillRange))
            .sortedBy { it.order }
            .sortedBy { it.rank }
    }

    /**
     * Stores an unviewed entry stamped with the current session and time.
     */
    private suspend fun saveStoryEntry(storyId: String) {
        appDao.storyDao().insert(
            StoryEntry(
                storyId = storyId,
                sequence = currentSequence(),
                timestamp = System.currentTimeMillis(),
                viewedAt = null,
                isViewed = false
            )
        )
    }

    /**
     * Only Slide stories qualify; RealTalk stories are skipped even though they also have slides.
     */
    private suspend fun recordPreviousSlideView(storyId: String, slideId: String) {
        val item = allStories
            .findLast { it.storyId == storyId }
            ?.takeIf {
                it.type == StoryItem.StoryType.Slide
            } ?: return
        val currentIndex = item.content.indexOfFirst { it is StoryItem.StoryContent.StoryContentSlide && it.slideId == slideId }
        // If the slide is not found, the index is -1 and getOrNull(-2) is null. The first slide
        // gives getOrNull(-1), also null. For slides a, b, c, viewing c records b.
        val previous = item.content.getOrNull(currentIndex - 1) as? StoryItem.StoryContent.StoryContentSlide ?: return
        appDao.storyDao().insertViewRecord(
            StoryViewRecord(
                storyId = storyId,
                slideId = previous.slideId
            )
        )
    }

    /**
     * Every field is nullable with a default, so keys missing from the JSON are left null.
     * readBundledStories decides which fields are required.
     */
    data class StoryJson(
        @SerializedName("storyId") var storyId: String? = null,
        @SerializedName("storyOrder") var storyOrder: Int? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("thumbnail") var thumbnail: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("readMore") var readMore: String? = null,
        // slide
        @SerializedName("slides") var slides: List<Slide>? = null,
        // video
        @SerializedName("videoId") var videoId: String? = null,
        // poll
        @SerializedName("pollId") var pollId: String? = null,
    ) {
        data class Slide(
            @SerializedName("slideId") var slideId: String? = null,
            @SerializedName("heroImageURL") var heroImageURL: String? = null,
        )
    }
}
