/*
 * Builds the card feed for a week as a Flow. It first emits null, then tries three card sources in
 * turn: the local content database, an in-memory per-stage cache, and a JSON document fetched from
 * remote storage. The member's days decide which stage is used. Before each expensive step the
 * flow checks whether its Job is still active and ends quietly if not. The remote result is
 * written back into cardsByStageMappingId.
 */
package unnamed

import com.amazonaws.AmazonServiceException
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream
import com.fenvetix.pregbaby.api.model.CalendarFeedData
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregbaby.persistence.provider.card.CardSelection
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeedModel
import java.io.InputStream
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull

/** The calendar feed of a week, as CalendarContentRepository.loadContent streams it. */
fun CalendarContentRepository.loadCalendarFeed(
    familyId: String,
    userId: String,
    weekDate: String,
    weekId: Long
): Flow<CalendarFeedData?> = flow {
    // Collectors get null before any loading, including when the flow later ends without a feed.
    emit(null)
    val logger = "CalendarContentRepository"
    Logger2.debug(logger, null, LogMessageSupplier4(familyId, userId, 7))
    // The days of the member's week, one a stage: the feed adds each stage's cards once.
    val alreadyViewed = calendarStore.listDays(familyId, userId).distinctBy { it.key }
    // With no days there is no stage to look up, so the flow ends after the null.
    if (alreadyViewed.isEmpty()) {
        return@flow
    }
    currentCoroutineContext()[Job]?.let { job ->
        if (!job.isActive) return@flow
    }
    // A database read that runs past 5000 ms yields null, which is treated as no cards.
    val currentWeekCards = withTimeoutOrNull(5000) {
        buildFeed(this@loadCalendarFeed, alreadyViewed)
    } ?: emptyList()
    Logger2.debug(logger, DebugMessageSupplier(currentWeekCards, 2))
    currentCoroutineContext()[Job]?.let { job ->
        if (!job.isActive) return@flow
    }
    var listOfCards: List<Card>? = currentWeekCards
    // The fallbacks key on the first day's stage only.
    if (currentWeekCards.isEmpty()) {
        val stageName = alreadyViewed[0].key
        val currentListOfCards = cardsByStageMappingId[stageName]
        listOfCards = currentListOfCards
        if (currentListOfCards == null || currentListOfCards.isEmpty()) {
            val timestamp = userSettings.readJson(CalendarTimestamp::class.java, userSettings.calendarTimestampKey) as CalendarTimestamp?
            var weeklyContent: WeeklyCalendarFeedModel? = null
            if (timestamp != null) {
                val state = AppUtils5.getAppState()
                // In preconception mode the first listed location is used whatever the stage;
                // otherwise the location must match stageName.
                val locations: String? = if (state?.mode is PreconceptionWrapper) {
                    timestamp.weeklyContentLocations?.firstOrNull()?.location
                } else {
                    timestamp.weeklyContentLocations?.firstOrNull {
                        it.stageName == stageName
                    }?.location
                }
                if (!locations.isNullOrEmpty()) {
                    Logger2.info("AwsUtil", null, LogMessageFunction(locations, 17))
                    var model: WeeklyCalendarFeedModel? = WeeklyCalendarFeedModel()
                    try {
                        val stream: InputStream? = userSettings.getObjectStream(locations, userSettings.bucket)
                        if (stream != null) {
                            var json: InputStream = stream
                            // The .bz2 suffix selects decompression; if the decompressor cannot be
                            // created, the raw stream is closed and the exception goes to the
                            // outer catch.
                            if (locations.endsWith(".bz2")) {
                                val bZip2CompressorInputStream = try {
                                    BZip2CompressorInputStream(json)
                                } catch (e: Exception) {
                                    json.close()
                                    throw e
                                }
                                json = bZip2CompressorInputStream
                            }
                            // A failed read is parsed as an empty document
                            val json2 = try {
                                json.reader(StandardCharsets.UTF_8).use { it.readText() }
                            } catch (t: Throwable) {
                                ""
                            }
                            val gson = com.google.gson.Gson()
                            model = gson.fromJson(json2, WeeklyCalendarFeedModel::class.java)
                            json.close()
                            // A successful download is marked with status 200.
                            model!!.awsResponseCode = 200
                        }
                    } catch (e: Exception) {
                        Logger2.error("AwsUtils", e, ErrorMessageSupplier(2))
                        // A service error records its HTTP status on the model.
                        if (e is AmazonServiceException) {
                            model!!.awsResponseCode = e.statusCode
                        }
                        Logger2.warn("AwsUtil", e, LogMessageSupplier4(locations, userSettings.bucket, 5))
                    }
                    weeklyContent = model
                }
            }
            listOfCards = weeklyContent?.cards?.toMutableList()
            // Cleared before the store, so the cache holds at most one stage; for example, a miss
            // for stage B drops a cached stage A.
            cardsByStageMappingId.clear()
            if (listOfCards != null && listOfCards.isNotEmpty()) {
                cardsByStageMappingId[stageName] = listOfCards
            }
            // A missing remote feed becomes an empty list, so a feed is still built and emitted.
            if (listOfCards == null) {
                listOfCards = emptyList()
            }
        }
    }
    val safeList = listOfCards ?: emptyList()
    Logger2.debug(logger, null, DebugMessageSupplier(safeList, 3))
    currentCoroutineContext()[Job]?.let { job ->
        if (!job.isActive) return@flow
    }
    // Built from the chosen cards plus the days, then emitted as the flow's second and final
    // value.
    val feedData = buildFeed(
        weekDate,
        weekId,
        safeList,
        alreadyViewed
    )
    Logger2.debug(logger, StaticMessageSupplier(24))
    emit(feedData)
}

/**
 * The cards of [stages] from the content database, stage by stage, each stage's cards in their sort
 * order (as the older feed repository's loadCardsFromDatabase reads them); empty when none match.
 * No content stage week is known here, so the cards carry none.
 */
private fun buildFeed(repository: CalendarContentRepository, stages: List<StageDay>): List<Card> {
    // Opened from the repository's application for every call.
    val database = DatabaseHelper.getInstance(repository.application).readableDatabase
    val cards = ArrayList<Card>()
    for (stage in stages) {
        val selection = CardSelection()
        selection.stagemappingid(stage.key)
        // Filters by the stage mapping id and sorts on sortOrder; use closes the cursor, and a
        // null cursor adds nothing.
        database.query("card", null, selection.sel(), selection.args(), null, null, "sortOrder")?.use { cursor ->
            while (cursor.moveToNext()) {
                cards.add(Card(cursor, null))
            }
        }
    }
    return cards
}
