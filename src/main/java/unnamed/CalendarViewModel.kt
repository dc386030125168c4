package unnamed


import com.fenvetix.pregbaby.analytics.Tracker
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import com.fenvetix.abtests.BcRemoteConfig
import android.app.Application
import com.fenvetix.abtests.entity.StageDetailFlexibleMessages
import com.fenvetix.abtests.entity.findMessage
import com.fenvetix.pregnancytracker.R
import com.lansano.otpublishers.headless.UI.TVUI.datautils.a
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

internal class CalendarViewModel(
    application: Application,
    sessionManager: StageDetailsRepository,
    preferences: AppPreferences,
    private val repository: BcRemoteConfig,
    private val dataSource: ProfileRepository,
    private val tracker: AppCalendarRepository,
    private val eventDao: WeekRangeResolver,
    oneTrustSettings: com.fenvetix.advertisement.Advertisement
) : BaseViewModel(application) {

    private val loading = MutableStateFlow(false)
    private val refreshSignal = MutableStateFlow(0L)
    private val messageMapper = a().apply {
        b_3 = appResources()
        c = preferences
        d_3 = oneTrustSettings
    }

    /**
     * This recomputes whenever any source emits. The refresh signal's value is ignored because it
     * only forces a rebuild. The state is null while no current stage info can be built.
     */
    override val state: LiveDataBase<StageSummary?> = combine(
        sessionManager.toddlerCache,
        loading,
        dataSource.stages,
        refreshSignal
    ) { session, isLoading, stages, _ ->
        val info = CurrentStageInfo.from(application, session, stages) ?: return@combine null
        buildPresentationData(info, isLoading, stages.daysTo40Weeks)
    }.asViewState()

    private suspend fun buildPresentationData(
        info: CurrentStageInfo,
        isLoading: Boolean,
        daysTo40Weeks: Long?
    ): StageSummary {
        val stage = info.stage
        val currentStage = info.currentStage
        val headerData = StageHeaderUtils.headerData(getApplication<Application>(), currentStage)
        val trimesterProgress = info.trimesterProgress
        val headerState = messageMapper.i(currentStage, stage, headerData, daysTo40Weeks)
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
                val week = StageTimeline.timeline(getApplication<Application>(), start).replaceFirstChar {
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
}
