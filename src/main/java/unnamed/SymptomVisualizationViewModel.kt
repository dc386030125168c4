/*
 * Turns the home feed content flow, the calendar sync state, the repository's symptom events and
 * the saved show-all flag into one flow of home feed module updates. The init block takes the
 * stage metadata from the content flow. Each time that metadata changes, it starts a new
 * repository query over the seven days ending at the stage day. It then combines all four inputs
 * into a symptom state. buildVisualizationState lays the symptoms out as per-day rows, and
 * loadContentBlurb picks a blurb, storing the day's symptom set and chosen blurb in the message
 * store and impression counts in preferences.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository

import androidx.lifecycle.SavedStateHandle
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlin.time.Duration.Companion.days

/**
 * The home feed's symptom visualization section (HomeViewModel2 builds it for the "visualization"
 * home variant): the last week's logged symptoms by day, with the content blurb, from the home
 * feed's content [source]; the show-all choice is kept in the view model's saved state.
 */
class SymptomVisualizationViewModel(private val application: PregBabyApplication, val preferences: SavedStateHandle, private val dependencies: AppCalendarRepository, private val tracker: BcRemoteConfig, private val userSource: AppPreferences, private val symptomStore: MessageStateDelegate, source: kotlinx.coroutines.flow.Flow<Any?>) : ViewStateHolder {

    private var selectedIndex: Int? = null

    /**
     * Held in the saved state handle, so the choice survives process recreation; false, the
     * default, shows at most three rows.
     */
    val showAllSymptoms = preferences.getStateFlow("KEY.symptom_vis_showing_all", false)

    /**
     * Built once in init; any upstream error ends it with one failed module, and repeated equal
     * updates are dropped.
     */
    @JvmField
    val state: Flow3<ContentUpdate>

    /**
     * The content blurbs for the active (several symptoms logged) and minimal audiences, from the
     * remote config's app calendar content blurbs JSON; null when it is absent or does not parse.
     */
    private val blurbConfig: Lazy<CalendarSymptomBlurbs?> = lazy {
        // An empty string is the default when the property is unset, and it yields no audience
        // without any parse attempt.
        val json = tracker.property("app_calendar_content_blurbs", "").value
        val audience = if (json.isEmpty()) null else try {
            Gson().fromJson(json, ContentJson::class.java)?.homeFeedBlurbs?.audience
        } catch (e: Exception) {
            Logger.error("JsonUtils", e) { "Cannot parse json" }
            null
        }
        val active = audience?.active?.let { ConfigParser.parseConfig(it, "active") }
        val minimal = audience?.minimal?.let { ConfigParser.parseConfig(it, "minimal") }
        // Both audiences must parse; if either is missing the config is null, loadContentBlurb
        // returns null, and the default blurb text is used.
        if (active != null && minimal != null) CalendarSymptomBlurbs(active, minimal) else null
    }

    init {
        // The calendar's sync state tells loading, failed and synced-but-empty apart.
        val settingsFlow = StoredValue.asFlow(userSource.appCalendarSyncState)
        // Only the metadata matters here, and distinctUntilChanged stops content emissions with
        // the same metadata from restarting the query.
        val entriesFlow = source.map { (it as ContentBundle).metadata }.distinctUntilChanged()
        // The symptoms logged in the seven days up to the stage day, from the calendar repository.
        val symptomsFlow = entriesFlow.flatMapLatest { metadata ->
            val end = metadata.userSegment.endMillis
            // The window runs from six days before the end to the end, seven days in all; an end
            // on day 10 covers days 4 to 10. flatMapLatest cancels the previous query when the
            // metadata changes.
            dependencies.observeBabyEvents(metadata.user.globalId, CalendarUtils.calendarForMillis(end - 6 * CACHE_TTL), CalendarUtils.calendarForMillis(end))
        }.distinctUntilChanged()
        // Emits nothing until each of the four flows has emitted at least once.
        val contentFlow = combine(settingsFlow, entriesFlow, symptomsFlow, showAllSymptoms) { syncState, metadata, entries, showAll ->
            symptomState(syncState, metadata.userSegment, entries, showAll)
        }
        // Requests a repository sync when the view model is created, but only when the app state
        // and its global id are both present.
        val appState = AppUtils5.getAppState()
        if (appState != null) {
            val globalId = appState.globalId
            if (globalId != null) {
                dependencies.scheduleSync(globalId, "Home feed symptom visualization")
            }
        }
        this.state = combine(entriesFlow, contentFlow) { metadata, symptomState -> moduleUpdate(metadata.userSegment, symptomState) }
            .catch { e ->
                Logger.error("SymptomVisualization", e) { "Cannot build the symptom visualization" }
                // Without a stage, the week starts from the current time and the label is empty.
                emit(moduleUpdate(null, SymptomInsightsLoadFailed))
            }
            .distinctUntilChanged()
    }

    override fun getState(): Flow3<ContentUpdate> {
        return this.state
    }

    /** Syncing or failed while nothing is logged; otherwise the week's rows. */
    private suspend fun symptomState(syncState: SyncState, stage: StageDay, entries: List<Symptom>, showAll: Boolean): SymptomState {
        // Logged entries come first: their rows are shown even while a sync runs or after one
        // fails.
        if (entries.isNotEmpty()) {
            val startMillis = stage.endMillis - 6 * CACHE_TTL
            return buildVisualizationState(stage, entries, startMillis, showAll, userSource, symptomStore)
        }
        return when (syncState) {
            SyncState.Running, SyncState.Initial -> SymptomInsightsLoading
            SyncState.Failed -> SymptomInsightsLoadFailed
            SyncState.Synced -> SymptomInsightsEmpty
        }
    }

    /** The home feed module: titled, with the week starting on the window's first day. */
    private fun moduleUpdate(stage: StageDay?, symptomState: SymptomState): ContentUpdate {
        // Without a stage, the current time anchors the window; the weekday is taken in the
        // device's time zone.
        val startMillis = (stage?.endMillis ?: System.currentTimeMillis()) - 6 * CACHE_TTL
        val weekStartDay = java.time.Instant.ofEpochMilli(startMillis).atZone(java.time.ZoneId.systemDefault()).dayOfWeek
        return SymptomVisualizationModuleDataUpdate(SymptomVisualizationModuleData(
            application.getString(R.string.app_calendar_module__tab__symptoms), stage?.label ?: "", weekStartDay, symptomState))
    }

    /**
     * Groups symptoms into rows keyed by symptom id, in first-logged order, each row holding up to
     * seven per-day levels, then adds the blurb text and its tracking label.
     */
    suspend fun buildVisualizationState(stage: StageDay, entries: List<Symptom>, startMillis: Long, showAll: Boolean, prefs: AppPreferences, store: MessageStateDelegate): HasData {
        val rowsBySymptom = LinkedHashMap<Long, SymptomRow>()
        for (entry in entries) {
            // Day slot within the 7-day window
            val dayIndex = ((MiscHelpers.startOfDayMillis(MiscHelpers.utcToLocal(entry.targetDateUtc)) - startMillis) / CACHE_TTL).toInt().coerceIn(0, 6)
            for (symptom in entry.symptomItems) {
                val level = symptom.severity
                val row = rowsBySymptom.getOrPut(symptom.id) { SymptomRow(symptom) }
                val current = row.levelsByDay[dayIndex]
                // Keep the highest level logged for that day
                if (current == null || level.ordinal > current.ordinal) {
                    row.levelsByDay[dayIndex] = level
                }
            }
        }
        // sortedWith is stable, so symptoms with the same order keep first-logged order; days with
        // no log are null.
        val rows = rowsBySymptom.values.sortedWith(compareBy { it.symptom.order }).map { row ->
            SymptomItemRow(row.symptom, List(7) { day -> row.levelsByDay[day] })
        }
        val total = rows.size
        // With showAll off, five rows show three and leave two hidden.
        val visibleRows = if (!showAll && total > 3) rows.take(3) else rows
        val blurb = loadContentBlurb(stage, entries, prefs, store, Clocks.system)
        val hiddenCount = (total - visibleRows.size).coerceAtLeast(0)
        val blurbText = blurb?.text ?: application.getString(R.string.symptom_visualization__content_blurb__default)
        return HasData(visibleRows, hiddenCount, blurbText, blurb?.impressionDescription)
    }

    /**
     * Returns the blurb text and tracking label for a stage and its symptoms, or null when there
     * is no config or no blurb.
     */
    internal suspend fun loadContentBlurb(stage: StageDay, entries: List<Symptom>, prefs: AppPreferences, store: MessageStateDelegate, nowProvider: Clocks.Clock): ContentBlurbResult? {
        val stageId = stage.key
        // The date comes from the system clock and zone, so the cached symptom set stays valid
        // only until the local day changes.
        val today = java.time.LocalDate.now().toString()
        val cacheKey = StagePreferenceKey(stageId, 14)
        // Stored as "<day>;<comma-separated symptom ids>"
        val cachedValue = store.messageSelectorState.get(cacheKey)
        // An entry from another day, or one with an empty id list, is ignored; a day with no
        // symptom ids refreshes on every call.
        val cachedParts = cachedValue?.split(';')?.takeIf { it.size == 2 && it[0] == today && it[1].isNotEmpty() }
        var refreshed = false
        val symptomIds: Set<Long>
        val idList: String
        if (cachedParts != null) {
            // For the rest of the day the cached ids are used even if new symptoms are logged, so
            // the blurb keeps its selection.
            idList = cachedParts[1]
            symptomIds = idList.split(',').mapNotNull { it.toLongOrNull() }.toSet()
        } else {
            // Ids are sorted before they are joined, so the same set always yields the same id
            // list and result key.
            symptomIds = entries.flatMap { entry -> entry.symptomItems.map { it.id } }.toSet()
            idList = symptomIds.sorted().joinToString(",")
            StoredValue.writeValue(store.messageSelectorState, "$today;$idList", cacheKey)
            refreshed = true
        }
        val resultKey = "$stageId:$idList"
        // A memoized result is reused only without a refresh; a refresh recomputes and overwrites
        // it.
        if (!refreshed) RESULT_CACHE[resultKey]?.let { return it }
        val config = blurbConfig.value ?: return null
        // More than one distinct symptom selects the active audience; one symptom, or none,
        // selects the minimal one.
        val group = if (symptomIds.size > 1) config.activeAudience else config.minimalAudience
        // A rule with no stage names fits any stage, and all of a rule's symptoms must be logged.
        // The rule matching the most symptoms wins: with {1,2,3} logged, rule {1,2} beats {1} and
        // {}. On a tie, the first rule wins.
        val rule = group.targeted
            .filter { it.stageNames.isEmpty() || it.stageNames.contains(stageId) }
            .filter { it.symptomIds.isEmpty() || symptomIds.containsAll(it.symptomIds) }
            .maxByOrNull { candidate -> candidate.symptomIds.count { it in symptomIds } }
        val targeted = rule != null
        val ruleSymptomIds = rule?.symptomIds?.sorted() ?: emptyList()
        // Without a matching rule, the group's default messages are used.
        val blurbs = rule?.messages ?: group.defaults
        val impressions = StoredValue.readValue(prefs.appCalendarContentBlurbsVisibilityConfig) as AppCalendarContentBlurbsVisibilityConfig?
        val blurbKey = StagePreferenceKey(stageId, 14)
        val savedBlurbId = store.lastMessageId.get(blurbKey)
        // Keep the blurb picked earlier; after a refresh pick the least shown one
        var blurb = if (!refreshed && !savedBlurbId.isNullOrEmpty()) blurbs.firstOrNull { it.id == savedBlurbId } else null
        if (blurb == null) {
            // Blurbs never counted count as 0, and a tie picks the first blurb in list order.
            blurb = blurbs.minByOrNull { impressions?.messageIdToSelectedCount?.get(it.id) ?: 0 }
        }
        val selection = if (blurb == null) null else {
            val blurbId = blurb.id
            // Counts and the last blurb id are written only on a refresh: with {a:2} stored and b
            // picked, the counts become {a:2, b:1}.
            if (refreshed) {
                val counts = buildMap<String, Int> {
                    val current = impressions?.messageIdToSelectedCount
                    if (!current.isNullOrEmpty()) {
                        putAll(current)
                    }
                    put(blurbId, (get(blurbId) ?: 0) + 1)
                }
                StoredValue.writeValue(prefs.appCalendarContentBlurbsVisibilityConfig, AppCalendarContentBlurbsVisibilityConfig(counts))
                StoredValue.writeValue(store.lastMessageId, blurbId, blurbKey)
            }
            // indexOf finds the first equal message, so positions start at 1.
            BlurbSelection(blurb, targeted, ruleSymptomIds, blurbs.indexOf(blurb) + 1)
        }
        if (selection != null) {
            val position = selection.position
            // Rule ids [4,7] at position 2 give "targeted|4_7|2"; a default blurb at position 1
            // gives "default|1".
            val trackingLabel = if (selection.targeted) "targeted|" + selection.symptomIds.joinToString("_") + "|" + position else "default|$position"
            val result = ContentBlurbResult(selection.blurb.text, trackingLabel)
            RESULT_CACHE[resultKey] = result
            return result
        }
        return null
    }

    companion object {

        /**
         * One day in milliseconds (86,400,000), used as the day length for the window and the day
         * slots.
         */
        private val CACHE_TTL = 1.days.inWholeMilliseconds

        /**
         * Keyed by stage key and symptom id list, and shared by every instance for the life of the
         * process; entries are replaced but never removed.
         */
        private val RESULT_CACHE = ConcurrentHashMap<String, ContentBlurbResult>()
    }
}

/** The blurb picked for a stage and symptom set: whether a targeted rule gave it, the rule's symptoms and its 1-based position. */
private class BlurbSelection(val blurb: Message3, val targeted: Boolean, val symptomIds: List<Long>, val position: Int)
