/*
 * Converts each value a flow emits into the form a downstream collector expects and forwards it to
 * the delegate, with the conversion fixed by the index given at construction. Most cases cast the
 * value to one type and wrap it in a result, action or update object, often a LazyResult flagged
 * true. Others compute what they send: whether a profile has an active child at a nurture stage
 * day, bookmarks from stored entities, timeline headers sorted by week end, and a calendar feed
 * with duplicate video and tool cards removed. An index with no case checks for cancellation and
 * passes the value on unchanged.
 */
package unnamed


import com.fenvetix.pregbaby.ui.nav.home.model.Stages
import com.fenvetix.pregbaby.api.model.CalendarFeedData
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.calendar.model.VideoData
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

// FlowCollector wrapper that uses a switch to select the lambda per index
internal /**
 * Kinds of CaseDispatcher that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedCaseDispatcher(
    @JvmField val delegate: FlowCollector<in Any?>,
    @JvmField val index: Int,
) : FlowCollector<Any?> {

    // The source argument is not used.
    constructor(delegate: FlowCollector<in Any?>, source: FlowSource, index: Int) : this(delegate, index)

    /**
     * The cast happens on every call, so a value whose type does not match the case for this index
     * throws ClassCastException before anything reaches the delegate.
     */
    override suspend fun emit(v: Any?) {
        when (index) {
            0 -> { val vm = v as CalendarViewData
                delegate.emit(LazyResult(vm, true)) }
            4 -> { val type = v as CalendarItems
                delegate.emit(ShowCalendarAction(type)) }
            7 -> { val entity = v as List<Timestamped>
                // Every emission of case 7 gets a new one-entry map from "ct" to a one-element
                // set, wrapped with the list in a CalendarItem.
                val value = setOf("lookahead")
                val group = mapOf("ct" to value)
                delegate.emit(LazyResult(CalendarItem(entity, group), true)) }
            // A null profile, null children or no matching child all emit false; a child counts
            // only when it is active and its stage day passes the nurture check.
            9 -> { val profile = v as User2?
                val has = profile?.children?.any {
                    it.isActive && Stages.isNurtureStageDay(it.stageDay)
                } ?: false
                delegate.emit(has) }
            11 -> { val free = v as Boolean
                delegate.emit(LazyResult(BooleanHolder(free), true)) }
            12 -> { val state = v as ViewState
                delegate.emit(ViewStateUpdate(state)) }
            13 -> { val update = v as BabbleGameState
                delegate.emit(BabbleGameStateUpdate(update)) }
            16 -> { val total = v as BabyNameReactionsTotal
                delegate.emit(LazyResult(total, true)) }
            17 -> { val type = v as BirthClubInfo
                delegate.emit(BirthClubHeader(type)) }
            // A null entity is forwarded as null instead of being mapped.
            19 -> { val entity = v as BookmarkEntity?
                val bookmark = entity?.let { Bookmark(it.id, it.userId, it.artifactId, it.url, it.title, it.description, it.imageUrl) }
                delegate.emit(bookmark) }
            // The mapping keeps list order and length; an empty list emits an empty list.
            20 -> { val list = v as List<BookmarkEntity>
                val result = list.map { entity ->
                    Bookmark(
                        id = entity.id,
                        userId = entity.userId,
                        artifactId = entity.artifactId,
                        url = entity.url,
                        title = entity.title,
                        description = entity.description,
                        imageUrl = entity.imageUrl
                    )
                }
                delegate.emit(result) }
            // A null profile emits null; otherwise the profile's creation date is forwarded.
            21 -> { val profile = v as User2?
                val createdAt = profile?.let { it.dateCreated }
                delegate.emit(createdAt) }
            23 -> { val v = v as List<BottomNavigationItem>
                delegate.emit(LazyResult(BottomNavigationData(v), true)) }
            // Headers are ordered by weekEndDay, largest first; for example week end days 3, 10
            // and 7 come out as 10, 7, 3. The sort is stable, so equal days keep their order.
            24 -> { val flat = v as List<TimelineHeader>
                val sorted = flat.sortedByDescending { item ->
                    val header = item.a
                    header.weekEndDay
                }
                delegate.emit(LazyResult(sorted, true)) }
            25 -> { val state = v as WeekBumpieState
                delegate.emit(ShowBannerTextAction(state)) }
            26 -> { val bumpies = v as List<Bumpie>
                delegate.emit(BumpiesUpdate2(bumpies)) }
            // A non-null h marks the data as failed, which clears the LazyResult flag; the data
            // itself is forwarded either way.
            27 -> { val data = v as BumpiesData
                val error = data.h
                val hasError = error != null
                val value = hasError
                delegate.emit(LazyResult(data, !value)) }
            // A null feed is forwarded as CalendarFeedDataUpdate(null); a feed without videos
            // keeps null video data and still has its tool cards filtered.
            28 -> { val feed = v as CalendarFeedData?
                val filteredFeed = feed?.let { feed ->
                    val videoData = feed.videos?.let { videos ->
                        val uniqueCards = videos.videoCards.let { cards ->
                            if (cards.isEmpty()) {
                                // An empty card list skips the map and the logging.
                                emptyList()
                            } else {
                                // Maps each content key to the id of the first card that used it,
                                // so the duplicate log can name the card that was kept.
                                val seenIds = mutableMapOf<String?, String?>()
                                val uniqueList = mutableListOf<Card>()
                                cards.forEach { card ->
                                    val artifact = card.artifactData?.firstOrNull()
                                    // The key is the first artifact's jwVideoId when that is
                                    // non-empty, else the card's contentId. For example, a card
                                    // with jwVideoId "" and contentId "x" and a later card without
                                    // artifacts and contentId "x" share key "x", so the later one
                                    // is dropped.
                                    val jwVideoId = artifact?.jwVideoId
                                    val contentUrl = jwVideoId?.takeIf { it.isNotEmpty() } ?: card.contentId
                                    // A card with an empty key is logged and left out, and nothing
                                    // is recorded for it in seenIds.
                                    if (contentUrl.isEmpty()) {
                                        Logger.i("CalendarContentExtension") { "Skipping VideoCard with missing contentId! id=${card.id}" }
                                        // Inside forEach this return only moves on to the next
                                        // card.
                                        return@forEach
                                    } else {
                                        if (seenIds.containsKey(contentUrl)) {
                                            Logger.i("CalendarContentExtension") { "Skipping duplicate VideoCard (contentId=$contentUrl)! existingId=${seenIds[contentUrl]}, id=${card.id}" }
                                            return@forEach
                                        }
                                        val cardId = card.id
                                        seenIds[contentUrl] = cardId
                                    }
                                    // Reached only for a card whose key is new, so the first card
                                    // per key wins and input order is kept.
                                    uniqueList.add(card)
                                }
                                uniqueList
                            }
                        }
                        VideoData(uniqueCards, videos.isYourBabyVideoEnabled)
                    }
                    // Fewer than two tool cards cannot hold a duplicate, so such a list is
                    // returned as it stands.
                    val uniqueToolCards = feed.toolCards.let { cards ->
                        if (cards.size < 2) {
                            cards
                        } else {
                            val seenHashes = mutableSetOf<String>()
                            val duplicateIds = mutableListOf<String>()
                            val uniqueList = mutableListOf<Card>()
                            cards.forEach { card ->
                                val artifact = card.artifactData?.firstOrNull()
                                val doNotTrack = artifact?.doNotTrack ?: false
                                // Two cards with the same image, title, teaser, target URL and
                                // first-artifact doNotTrack flag count as duplicates even when
                                // their ids differ; null fields appear in the key as "null", so
                                // two cards both missing a field still match on it.
                                val hash =
                                    "${card.imageUrl}:${card.title}:${card.teaser}:${card.targetUrl}:$doNotTrack"
                                if (hash !in seenHashes) {
                                    seenHashes.add(hash)
                                    uniqueList.add(card)
                                } else {
                                    duplicateIds.add(card.id)
                                }
                            }
                            // Logs once per feed and only when at least one tool card was removed.
                            if (duplicateIds.isNotEmpty()) {
                                Logger.i("CalendarContentExtension") { "Filtered duplicate ToolCard ids: $duplicateIds" }
                            }
                            uniqueList
                        }
                    }
                    // The new feed carries the filtered videos and tool cards.
                    feed.copyWithVideosAndToolCards(videoData, uniqueToolCards)
                }
                delegate.emit(CalendarFeedDataUpdate(filteredFeed)) }
            // Each event is paired with its c value as the payload id, keeping list order.
            10 -> { val raw = v as List<EventItem>
                val events = raw.map { item ->
                    val eventId = item.c
                    EventPayload(eventId, item)
                }
                delegate.emit(events) }
            18 -> { val it = v as Bookmark
                delegate.emit(BookmarkUpdate(it)) }
            else -> { currentCoroutineContext().ensureActive();     delegate.emit(v) }
        }
    }

}
