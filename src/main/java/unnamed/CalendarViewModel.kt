package unnamed


import com.fenvetix.pregbaby.analytics.Tracker
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import com.fenvetix.abtests.BcRemoteConfig
import android.app.Application
import com.fenvetix.abtests.entity.StageDetailFlexibleMessages
import com.fenvetix.abtests.entity.findMessage
import com.fenvetix.pregnancytracker.R
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

internal class CalendarViewModel(
    application: Application,
    stageDetailsRepository: StageDetailsRepository,
    preferences: AppPreferences,
    private val repository: BcRemoteConfig,
    private val dataSource: ProfileRepository,
    private val tracker: AppCalendarRepository,
    private val eventDao: WeekRangeResolver,
) : BaseViewModel(application) {

    private val loading = MutableStateFlow(false)
    private val refreshSignal = MutableStateFlow(0L)

    /**
     * This recomputes whenever any source emits: the stage page the screen asked the stage details
     * repository for, the sources state and the refresh signal. The refresh signal's value is
     * ignored because it only forces a rebuild. The state is null while no stage page is loaded.
     */
    override val state: LiveDataBase<StageSummary?> = BaseViewModel.stateIn(this, combine(
        stageDetailsRepository.yourBabyCache,
        loading,
        refreshSignal
    ) { page, isLoading, _ ->
        val info = CurrentStageInfo.from(page, stageDetailsRepository) ?: return@combine null
        buildPresentationData(info, isLoading, daysTo40Weeks())
    })

    /**
     * Days from today to the due date (the active child's birth date, 40 weeks); null without a
     * current user or child.
     */
    private suspend fun daysTo40Weeks(): Long? {
        val child = dataSource.fetchCurrentUser()?.let { BabyProfileUtils.getActiveChild(it) } ?: return null
        return TimeUnit.MILLISECONDS.toDays(MiscHelpers.startOfDayMillis(child.birthdateTimestamp) - MiscHelpers.todayMillis())
    }

    private suspend fun buildPresentationData(
        info: CurrentStageInfo,
        isLoading: Boolean,
        daysTo40Weeks: Long?
    ): StageSummary {
        val stage = info.stage
        val currentStage = info.currentStage
        val trimesterProgress = info.trimesterProgress
        val headerState = headerState(currentStage, stage, daysTo40Weeks)
        val highlightsTop = repository.stageDetailFlexibleMessages().findMessage(
            type = StageDetailFlexibleMessages.Type.Highlights,
            position = StageDetailFlexibleMessages.Position.Top,
            week = currentStage.weekNumber
        )
        val highlightsBottom = repository.stageDetailFlexibleMessages().findMessage(
            type = StageDetailFlexibleMessages.Type.Highlights,
            position = StageDetailFlexibleMessages.Position.Bottom,
            week = currentStage.weekNumber
        )
        val calendarViewEvents = findCalendarEvents(currentStage)
        // The summary page's state, as SummaryStageDetailsFragment binds it: user and content
        // stage, the stage's artifact, the sources state, the header and the flexible messages,
        // the peek-ahead weeks.
        return StageSummary(
            stage,
            currentStage,
            trimesterProgress,
            isLoading,
            headerState,
            highlightsTop,
            highlightsBottom,
            calendarViewEvents
        )
    }

    /**
     * Returns null if the calendar flag is off, the stage is not a pregnancy, there is no current
     * user, or no upcoming week qualifies.
     */
    private suspend fun findCalendarEvents(currentStage: StageDay): PeekAheadData? {
        if (!getApplication<Application>().resources.getBoolean(R.bool.feature_flag__app_calendar)) return null
        if (!StageUtils.isPregnancy(currentStage)) return null
        // The user's active child (the pregnancy), whose birth date is the due date.
        val dbRoomUser = dataSource.fetchCurrentUser()?.let { BabyProfileUtils.getActiveChild(it) } ?: return null
        val due = dbRoomUser.birthdateTimestamp

        // End of the current stage's week, or just before the due date if that comes first
        val currentWeekEndTime = eventDao.findDay(due, "${currentStage.key}-7")?.endMillis?.takeIf { it < due } ?: (due - 1)

        // Keys are stage keys and values are the labels shown for those weeks.
        val events = withContext(Dispatchers.IO) {
            tracker.loadCalendarEvents()
        }

        // The "-1" lookup must land on the same stage, otherwise the key is dropped. Only weeks
        // ending after the current week are kept, earliest first, and at most three of them.
        return events.keys.mapNotNull { stageKey ->
            eventDao.findDay(due, "$stageKey-1")?.takeIf { it.key == stageKey }
        }
            .filter { it.endMillis > currentWeekEndTime }
            .sortedBy { it.endMillis }
            .take(3)
            .mapNotNull { start ->
                val label = events[start.key] ?: return@mapNotNull null
                // The period runs from the end of day 1 to the end of day 7, and a week with no
                // day 7 is skipped.
                val event = eventDao.findDay(due, "${start.key}-7") ?: return@mapNotNull null
                val eventPeriod = "${DateFormatter.format(start.endMillis)} - ${DateFormatter.format(event.endMillis)}"
                // Only a leading lowercase letter is title-cased, using the default locale.
                val week = getApplication<Application>().resources.getQuantityString(
                    R.plurals.app_calendar__label__week, start.weekNumber, start.weekNumber
                ).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
                PeekAheadWeekItem(
                    dateRange = eventPeriod,
                    weekLabel = week,
                    text = label,
                )
            }
            .let { weeks -> PeekAheadData(ArrayList<Any>(weeks)) }
            .takeIf { it.items.isNotEmpty() }
    }

    /**
     * The summary's highlight header for the page's stage day [currentStage], against the user's
     * stage day today [stage]: where its week stands (today's week, the stage key; else before or
     * after today's day, by the days' dates, endMillis), its week and day, the
     * title (the week, with the days into it on today's week), the days left to the due date and
     * each trimester's progress. No beacon, fireworks or hugger message is built here.
     */
    private fun headerState(currentStage: StageDay, stage: StageDay, daysTo40Weeks: Long?): HighlightHeaderState {
        val resources = getApplication<Application>().resources
        val mode = when {
            currentStage.key == stage.key -> HighlightMode.Current
            currentStage.endMillis < stage.endMillis -> HighlightMode.Past
            else -> HighlightMode.Future
        }
        val week = currentStage.weekNumber
        val day = currentStage.dayNumber
        // As the stage pages' summary does it: the days form only on today's week past its first day.
        val title = if (currentStage.weekNumber == stage.weekNumber && day - 1 != 0) {
            resources.getQuantityString(R.plurals.stage_pregnancy_current_weeks_days, day - 1, week, day - 1)
        } else {
            resources.getString(R.string.stage_pregnancy_current_week, week)
        }
        val daysToGo = daysTo40Weeks?.takeIf { it >= 0 }?.toInt()?.let {
            resources.getString(R.string.days_to_go, it, resources.getQuantityString(R.plurals.day, it))
        }
        return HighlightHeaderState(
            mode,
            week,
            week + 1,
            day,
            HighlightHeaderTitle(title),
            daysToGo,
            trimesterProgress(resources, week, day),
            null,
            false,
            null
        )
    }

    /**
     * Each trimester's share done (0 to 100) at [week] and [day]: the first trimester ends with
     * first_trimester_end, the second with second_trimester_end, the third with the pregnancy's
     * total weeks.
     */
    private fun trimesterProgress(resources: android.content.res.Resources, week: Int, day: Int): PregnancyProgress {
        val ends = intArrayOf(
            resources.getInteger(R.integer.first_trimester_end),
            resources.getInteger(R.integer.second_trimester_end),
            resources.getInteger(R.integer.stage_total_pregnancy_weeks)
        )
        val daysDone = (week - 1) * 7 + day
        var start = 0
        val progress = IntArray(3) { i ->
            val length = (ends[i] - start) * 7
            val done = (daysDone - start * 7).coerceIn(0, length)
            start = ends[i]
            done * 100 / length
        }
        return PregnancyProgress(progress[0], progress[1], progress[2])
    }
}
