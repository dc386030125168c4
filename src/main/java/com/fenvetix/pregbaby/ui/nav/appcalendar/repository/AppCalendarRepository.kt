/*
 * Serves the pregnancy calendar by combining the user's calendar events with editorial content.
 * User events (symptoms, notes and appointments) come from the calendar event DAO as flows, and
 * symptoms are enriched with icons and descriptions from SymptomsRepository. Editorial entries are
 * parsed once from a raw JSON resource and matched to the child's stage on a given day. Writes
 * stamp a SyncStatus on a copy of the event before the DAO call, and any write that touched a row
 * enqueues AppCalendarSyncWorker. observeDayEvents merges one day's user events with its editorial
 * entries into one sorted list, while loadModuleData takes a one-off snapshot of today.
 */
package com.fenvetix.pregbaby.ui.nav.appcalendar.repository

import android.content.Context
import com.fenvetix.service.graphql.appcalendar.AppCalendarSyncWorker
import com.google.gson.annotations.SerializedName
import config.EventConfig
import provider.CalendarConfigProvider
import dates.toUtcCalendar
import dates.toUtcDateInMillis
import unnamed.MiscHelpers
import unnamed.DaoProvider
import java.util.Calendar
import com.fenvetix.utils.android.json.JsonUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import unnamed.CalendarItems
import unnamed.FeedMetadata
import unnamed.Logger
import unnamed.NotePage
import unnamed.PromotionDateCalculator
import unnamed.PromotionPage
import unnamed.CalendarUtils
import unnamed.FlowBuilder
import unnamed.Promotion
import unnamed.emitCalendarPromotions
import unnamed.PregnancyChildHolder
import unnamed.SymptomsPage
import unnamed.User2
import unnamed.UserChild
import unnamed.WeekRangeResolver
import unnamed.Appointment
import unnamed.EditorialContent as Editorial
import unnamed.EventPayload
import unnamed.Identifiable2
import unnamed.Note
import unnamed.Symptom
import unnamed.SymptomItem2
import unnamed.SyncStatus
import com.fenvetix.pregnancytracker.R

/**
 * context opens the raw editorial resource and enqueues sync work, symptomsRepo supplies symptom
 * icons, descriptions and the symptom list, and appDao provides the calendar event DAO used by
 * every read and write here.
 */
class AppCalendarRepository(
    private val context: Context,
    private val symptomsRepo: SymptomsRepository,
    private val appDao: DaoProvider
) {

    /**
     * JSON shape of one entry in the raw editorial resource. Every field is nullable so parsing
     * does not fail on a gap, and loadEditorialContent rejects any null when mapping to Editorial.
     * stageNames holds a comma-separated list of stage names.
     */
    data class EditorialContent(
        @SerializedName("id")
        val id: Long?,
        @SerializedName("weekRange")
        val weekRange: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("stageNames")
        val stageNames: String?
    )

    private fun createDefaultConfig(): EventConfig = CalendarConfigProvider.provideEventConfig()

    /**
     * Built on first use and kept for the repository's life, so every stage lookup below shares
     * this one instance.
     */
    private val eventConfig: Lazy<EventConfig> = lazy { createDefaultConfig() }
    /**
     * Parsed on first read. Because Kotlin's lazy stores no value when its initializer throws, a
     * failed parse is attempted again on the next read.
     */
    val contents: Lazy<List<Editorial>> = lazy { loadEditorialContent() }

    private fun buildSyncLogMessage(userId: String, cause: String) =
        "syncEvents for user id: $userId, $cause"

    private suspend fun enrichEvent(event: EventPayload): EventPayload {
        // Only symptoms change: each item gets its description and icon, while notes and
        // appointments pass through unchanged. The when covers the three types with no else
        // branch.
        return when (event) {
            is Symptom -> event.copy(symptomItems = event.symptomItems.map { enrichDay(it) })
            is Note, is Appointment -> event
        }
    }

    /**
     * Makes two repository lookups per item, so a symptom with three items costs six suspend
     * calls.
     */
    private suspend fun enrichDay(item: SymptomItem2): SymptomItem2 {
        val iconId = symptomsRepo.getIconId(item.id)
        val desc = symptomsRepo.getDescriptionsForSymptom(item.id)
        return item.copy(description = desc, iconResId = iconId)
    }

    private suspend fun enrichEvents(events: List<EventPayload>) = events.map { event ->
        enrichEvent(event)
    }

    private fun getEventConfig(): EventConfig = eventConfig.value

    private fun getEditorialContentEvents(): List<Editorial> = contents.value

    fun getEditorialEvents(): List<Editorial> = getEditorialContentEvents()

    /**
     * Every emission of the DAO flow is enriched again, so each change to the day's rows repeats
     * all symptom lookups for that day.
     */
    fun observeDayEventsForUser(userId: String, selectedDate: Calendar) =
        appDao.calendarEventDao().getEventsForDay(userId, selectedDate).map { events ->
            enrichEvents(events)
        }

    /**
     * With no baby date there is no stage, so no editorial entries are returned. Otherwise only
     * entries whose earliest listed stage equals the child's stage on the selected date are kept,
     * so an entry listing several stages shows for one stage only.
     */
    private fun filterEditorialEvents(selectedDate: Calendar, babyDate: Calendar?): List<Editorial> {
        if (babyDate == null) return emptyList()
        val week = getEventConfig().getStage(babyDate.timeInMillis, selectedDate.timeInMillis).stageName
        return getEditorialContentEvents().filter { ev -> getFirstStage(ev, getEventConfig()) == week }
    }

    /**
     * Stages are ordered by EventConfig.stageForName, not by their order in the string; for "b, a"
     * where a ranks first, the result is "a". split always yields at least one element, so the
     * result is never null.
     */
    private fun getFirstStage(it: Editorial, eventConfig: EventConfig) =
        it.stageNames.split(",").map { name -> name.trim() }
            .sortedBy { eventConfig.stageForName(it) }
            .firstOrNull()

    /**
     * Reads the whole resource through a reader closed by use, then converts each DTO. A null list
     * or any null field throws IllegalStateException with that field's message, so one bad entry
     * fails the whole load.
     */
    private fun loadEditorialContent(): List<Editorial> {
        return context.resources
            .openRawResource(R.raw.calendar_editorial_content_data)
            .bufferedReader()
            .use { stream ->
                JsonUtils.parse<List<EditorialContent>>(stream)
                    ?: error("missing editorial events")
            }
            .map { editorialEvent ->
                Editorial(
                    id = editorialEvent.id ?: error("missing id"),
                    text = editorialEvent.description ?: error("missing description"),
                    weekRange = editorialEvent.weekRange ?: error("missing week range"),
                    stageNames = editorialEvent.stageNames ?: error("missing stage names")
                )
            }
    }

    /**
     * Stage name to the editorial text shown for that stage's week; a stage listed by several
     * entries keeps the first one.
     */
    fun loadCalendarEvents(): Map<String, String> =
        getEditorialContentEvents().flatMap { content ->
            content.stageNames.split(",").map { name -> name.trim() to content.text }
        }.distinctBy { it.first }.toMap()

    /**
     * Returns a copy carrying the new status; the caller's object keeps its old status.
     */
    private fun EventPayload.copyWithState(state: SyncStatus): EventPayload = when (this) {
        is Note -> copy(syncStatus = state)
        is Symptom -> copy(syncStatus = state)
        is Appointment -> copy(syncStatus = state)
    }

    /**
     * Logs and then enqueues a worker, passing the same cause to both. Because it is public,
     * callers can request a sync without making a write.
     */
    fun scheduleSync(userId: String, cause: String) {
        Logger.i("CalendarRepository") { buildSyncLogMessage(userId, cause) }
        AppCalendarSyncWorker.enqueue(context, userId, cause)
    }

    /**
     * An update that matches no row returns 0 and schedules no sync.
     */
    suspend fun updateEvent(event: EventPayload): Int =
        appDao.calendarEventDao().update(event.copyWithState(SyncStatus.Updated)).also { rowsAffected ->
            if (rowsAffected > 0) scheduleSync(event.userId, "Update")
        }

    /**
     * A sync is scheduled only for a positive row id, but the id is returned to the caller either
     * way.
     */
    suspend fun insertEvent(event: EventPayload): Long =
        appDao.calendarEventDao().insert(event.copyWithState(SyncStatus.New)).also { rowId ->
            if (rowId > 0) scheduleSync(event.userId, "Insert")
        }

    /**
     * Yields one local start-of-day value per day that has events, so several events on one day
     * collapse into a single entry. distinctUntilChanged drops any set equal to the previous one.
     */
    fun observeMonthEvents(userId: String, selectedMonth: Calendar): Flow<Set<Long>> =
        appDao.calendarEventDao().getEventDatesForMonth(userId, selectedMonth).map { timestamps ->
            // The stored dates went through MiscHelpers.localToUtc: back to local time, then to the local day's start.
            timestamps.map { timestamp -> MiscHelpers.startOfDayMillis(MiscHelpers.utcToLocal(timestamp)) }.toSet()
        }.distinctUntilChanged()

    /**
     * combine waits until both flows have emitted, then re-sorts whenever either emits. The
     * editorial flow emits only once, so later emissions come from DAO changes alone.
     */
    fun observeDayEvents(userId: String, selectedDate: Calendar, babyDate: Calendar?): Flow<List<Identifiable2>> =
        combine(
            observeDayEventsForUser(userId, selectedDate),
            observeEventsOnDate(selectedDate, babyDate)
        ) { baby, editorial ->
            // User entries before editorial content, then newest first
            (baby + editorial).sortedWith(compareBy<Identifiable2>({ it.phaseRank() }, { it.sortKey() }))
        }

    /**
     * Today's page of the home feed's calendar module (PromotionSection): the symptom list with the
     * ids logged today (ListCombineLambda kind 0) and today's note, for a pregnancy only, as
     * CalendarItemsBuilder builds it; the page's stage is the child's stage today. [dates] are the
     * promotion days: on one, the page has the promotion of [promotions] that today offers
     * (emitCalendarPromotions, the current day's rule).
     */
    suspend fun loadModuleData(user: User2, child: UserChild, dates: Set<*>, promotions: PromotionDateCalculator): CalendarItems? {
        // Users not in pregnancy mode and a week that cannot be resolved both yield null rather
        // than a page.
        if (user.mode !is PregnancyChildHolder) return null
        val today = Calendar.getInstance()
        val stage = WeekRangeResolver().resolveWeek(child.birthdateTimestamp, today.timeInMillis, false) ?: return null
        val day = MiscHelpers.startOfDayMillis(today.timeInMillis)
        // The promotion flow is collected only on a promotion day. first() takes the first emitted
        // list, and firstOrNull takes its first promotion, or null if the list is empty.
        val promotion = if (day !in dates) null else FlowBuilder<List<Promotion>> {
            emitCalendarPromotions(promotions, false, MiscHelpers.startOfDay(day), CalendarUtils.calendarForMillis(child.birthdateTimestamp))
        }.first().firstOrNull()
        // Takes a single snapshot of today's enriched events rather than a subscription.
        val events = observeDayEventsForUser(user.globalId, today).first()
        // Collects item ids from every symptom event today as strings, keeping any duplicates that
        // appear across events.
        val logged = events.filterIsInstance<Symptom>().flatMap { it.symptomItems }.map { it.id.toString() }
        // Only the first note found is used.
        val note = events.firstOrNull { it is Note }?.let { NotePage(it) }
        return CalendarItems(FeedMetadata(stage, stage, false), promotion?.let { PromotionPage(it) }, SymptomsPage(symptomsRepo.fetchSymptoms(), logged), note)
    }

    fun observeEventsInRange(userId: String, startDate: Calendar, endDate: Calendar): Flow<List<EventPayload>> =
        appDao.calendarEventDao().getEventsInRange(userId, startDate, endDate)

    /** The user's notes from [startDate] to [endDate] (the look-ahead list's). */
    fun getNotes(userId: String, startDate: Calendar, endDate: Calendar): Flow<List<Note>> =
        observeEventsInRange(userId, startDate, endDate).map { events -> events.filterIsInstance<Note>() }

    /** The user's appointments from [startDate] to [endDate] (the look-ahead list's). */
    fun getAppointments(userId: String, startDate: Calendar, endDate: Calendar): Flow<List<Appointment>> =
        observeEventsInRange(userId, startDate, endDate).map { events -> events.filterIsInstance<Appointment>() }

    /**
     * Unlike observeEventsInRange, this flow's events are enriched with symptom details.
     */
    fun observeFilteredEvents(userId: String, startDate: Calendar, endDate: Calendar): Flow<List<EventPayload>> =
        appDao.calendarEventDao().getAllEventsInRange(userId, startDate, endDate).map { events -> enrichEvents(events) }

    /**
     * Only Symptom events are kept, after all events have been enriched.
     */
    fun observeBabyEvents(userId: String, startDate: Calendar, endDate: Calendar) =
        appDao.calendarEventDao().getDayEventsInRange(userId, startDate, endDate).map { events ->
            enrichEvents(events).filterIsInstance<Symptom>()
        }

    /**
     * A cold flow: the filter runs on each collection and emits once, with no later updates.
     */
    fun observeEventsOnDate(selectedDate: Calendar, babyDate: Calendar?): Flow<List<Editorial>> {
        return flow { emit(filterEditorialEvents(selectedDate, babyDate)) }
    }

    /**
     * Returns null when no row matches; a found event is enriched before it is returned.
     */
    suspend fun findEventById(id: String): EventPayload? =
        appDao.calendarEventDao().getEventById(id)?.let { enrichEvent(it) }

    /**
     * The row is kept and marked Deleted rather than removed, and a sync is scheduled only when a
     * row changed.
     */
    suspend fun softDeleteEvent(event: EventPayload): Int =
        appDao.calendarEventDao().update(event.copyWithState(SyncStatus.Deleted)).also { rowsAffected ->
            if (rowsAffected > 0) scheduleSync(event.userId, "Soft Delete")
        }

    /**
     * Negating targetDateUtc makes an ascending sort put later dates first: 200 becomes -200 and
     * sorts before 100's -100. All editorial entries share MIN_VALUE, so the stable sort keeps
     * their input order; other types get 0.
     */
    private fun Identifiable2.sortKey(): Long = when (this) {
        is Editorial -> Long.MIN_VALUE
        is EventPayload -> -this.targetDateUtc
        else -> 0L
    }

    /**
     * Gives 0 to user events and any other non-editorial item and 1 to editorial entries, which
     * puts editorial entries last.
     */
    private fun Identifiable2.phaseRank(): Int = when (this) {
        is Editorial -> 1
        else -> 0
    }
}
