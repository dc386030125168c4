package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import com.fenvetix.pregnancytracker.R
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * The view model of the calendar tab's calendar view (CalendarViewFragment): the selected day and
 * month, the user's events written through the calendar repository, and the loyalty reward of a
 * shared bumpie. Its state is a [CalendarLoadingState] whose content is a [CalendarViewData].
 */
class CalendarTask(
    app: PregBabyApplication,
    private val prefs: AppPreferences,
    private val stageGenerator: WeekRangeResolver,
    private val profileRepo: ProfileRepository,
    private val appCalendarRepo: AppCalendarRepository,
    private val appCalendarPromotionsRepo: PromotionDateCalculator,
    private val mediaFileRepo: Repository2,
    private val kickTrackerRepo: CalendarDataSource,
    private val userStageImagesRepo: SlotHolder,
    private val growthTrackerRepo: GrowthTrackerRepository,
    private val loyaltyProgramRepo: LoyaltyProgramRepo
) : BaseViewModel(app) {

    /** The selected day, at the start of that day (CalendarUpdateLambda kind 0 sets it). */
    val selectedDate = MutableStateFlow(MiscHelpers.startOfToday())

    /** The month the calendar shows, at the start of that month (CalendarUpdateLambda's other kind). */
    val selectedMonth = MutableStateFlow(MiscHelpers.startOfMonth(MiscHelpers.startOfToday()))

    /** Bumped by [refresh]: each new value has the state built again from the repositories. */
    val refreshSignal = MutableStateFlow(0L)

    /** The screen's state: initial, loading, the calendar's data or an error. */
    val viewState = MutableStateFlow<CalendarLoadingState>(InitialUiState())

    override val state: LiveData<CalendarLoadingState> = stateIn(this, viewState)

    init {
        // The calendar's data is built again whenever the user, the selected day or month, or the
        // refresh signal changes, and again whenever the day's events, the month's event days,
        // the kick sessions or the growth records change in the database.
        viewModelScope.launch {
            combine(profileRepo.userState, selectedDate, selectedMonth, refreshSignal) { user, date, month, _ ->
                Triple(user, date, month)
            }.flatMapLatest { (user, date, month) ->
                val child = user?.let { BabyProfileUtils.getActiveChild(it) }
                if (user == null || child == null) {
                    flowOf<CalendarLoadingState>(InitialUiState())
                } else {
                    flow { emitAll(calendarData(user, child, date, month)) }
                        .map<CalendarViewData, CalendarLoadingState> { UiStateContent(it, true) }
                        .onStart { emit(UiStateLoading()) }
                        .catch { emit(errorState(it)) }
                }
            }.catch { emit(errorState(it)) }.collect { viewState.value = it }
        }
    }

    private fun errorState(e: Throwable): CalendarLoadingState {
        Logger2.error("CalendarTask", e)
        return ErrorWithCause(getApplication<PregBabyApplication>().getString(R.string.generic_error_message), e)
    }

    /**
     * The calendar of [user]'s [child] for [date] in [month]: the day's events (the user's entries,
     * then editorial content), the month's event days, the promotion days of the due date, the
     * child's kick tracker sessions and growth records, each with the days they fall on; the day's
     * stage, its week's bumpie and the day's promotions (emitCalendarPromotions, the calendar page's
     * rule).
     */
    private suspend fun calendarData(user: User2, child: UserChild, date: Calendar, month: Calendar): Flow<CalendarViewData> {
        val userId = user.globalId
        val dueDate = CalendarUtils.calendarForMillis(child.birthdateTimestamp)
        val promotionDays = appCalendarPromotionsRepo.getPromotionDates(child.birthdateTimestamp)
            .map { MiscHelpers.startOfDay(it as Long) }.toSet()
        val dayStage = stageGenerator.resolveWeek(child.birthdateTimestamp, date.timeInMillis, child.isBirthReported)
        val promotions = FlowBuilder<List<Promotion>> { emitCalendarPromotions(appCalendarPromotionsRepo, true, date, dueDate) }.first()
        return combine(
            appCalendarRepo.observeDayEvents(userId, date, dueDate),
            appCalendarRepo.observeMonthEvents(userId, month),
            KickTrackerRepo(kickTrackerRepo.component.database).sessionsFlow(child.childId),
            growthTrackerRepo.observeRecords(userId, child),
            mediaFileRepo.dao.watchBumpies(userId, child.childId),
        ) { dayEvents, monthEventDays, sessions, records, bumpies ->
            val eventDates = monthEventDays.map { MiscHelpers.startOfDay(it) }.toSet()
            val kickSessions = sessions
            val growthRecords = records
            CalendarViewData(
                child.stageDay.label,
                null,
                MiscHelpers.startOfToday(),
                date,
                dueDate,
                child.stageDay,
                dayStage,
                emptyMap(),
                dayEvents,
                dayEvents.map { date }.toSet(),
                dayEvents,
                eventDates,
                promotions,
                promotionDays,
                bumpies.firstOrNull { dayStage != null && StageUtils.isPregnancy(dayStage) && it.week == dayStage.weekNumber },
                emptySet(),
                kickSessions,
                kickSessions.map { MiscHelpers.startOfDay(it.startTime) }.toSet(),
                growthRecords,
                growthRecords.map { MiscHelpers.startOfDay(it.targetDate) }.toSet(),
                // The events carry no labels of their own (the timeline's editorial labels come
                // from its week rows), so none are set here.
                emptyMap(),
                null,
            )
        }
    }

    /**
     * Connects [view] while [owner] is alive: every state goes to onLoadingStateChanged, then the
     * content to applyCalendarData (animated after the first one), an error to onError, and the
     * initial state clears the list. [tag] names the screen in the log.
     */
    fun attachView(owner: LifecycleOwner, view: CalendarTabStateView, tag: String) {
        var isInitial = true
        state.observe(owner) { value ->
            Logger2.debug(tag, null) { "State: $value" }
            view.onLoadingStateChanged(value)
            when (value) {
                is UiStateContent -> {
                    view.applyCalendarData(value.data, !isInitial)
                    isInitial = false
                }
                is ErrorWithCause -> view.onError(value.message, value.cause)
                is InitialUiState -> view.clearAdapter()
                is UiStateLoading -> Unit
            }
        }
    }

    /** Has the state built again (the fragment's pull to refresh and tab re-selection). */
    fun refresh() {
        refreshSignal.value = refreshSignal.value + 1
    }

    /** Saves a new event of the user's (appointment, note or symptoms); the calendar then reloads. */
    fun addEvent(event: EventPayload) {
        viewModelScope.launch(Dispatchers.IO) {
            appCalendarRepo.insertEvent(event)
            refresh()
        }
    }

    /** Saves an edited event; the calendar then reloads. */
    fun updateEvent(event: EventPayload) {
        viewModelScope.launch(Dispatchers.IO) {
            appCalendarRepo.updateEvent(event)
            refresh()
        }
    }

    /** Marks the calendar event deleted (the sync reports the deletion); the calendar then reloads. */
    suspend fun deleteEvent(event: EventPayload) {
        appCalendarRepo.softDeleteEvent(event)
        refresh()
    }

    /** Removes the kick tracker session from the child's stored sessions; the calendar then reloads. */
    suspend fun deleteKickTrackerSession(session: EventItem) {
        KickTrackerRepo(kickTrackerRepo.component.database).deleteSession(session)
        refresh()
    }

    /** Deletes each measurement (weight, height, head size) that the record holds; the calendar then reloads. */
    suspend fun deleteGrowthTrackerRecord(record: GrowthTrackerRecord) {
        growthTrackerRepo.deleteRecord(record)
        refresh()
    }

    /** A bumpie was shared from the calendar: the calendar's bumpie days are read again. */
    fun updateRecipient(bumpie: Bumpie2) {
        refresh()
    }

    /** Awards the loyalty points of [event] (a shared bumpie), on the IO dispatcher. */
    fun saveReadReward(event: LoyaltyRewardEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            loyaltyProgramRepo.awardRewardPoints(event)
        }
    }

    /** Builds the view model over the repositories of the app's graph. */
    object Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val component = App.appComponent
            return CalendarTask(
                component.applicationHolder.value as PregBabyApplication,
                component.appSettingsProvider.get(),
                component.providerO.get() as WeekRangeResolver,
                component.profileProvider.get(),
                component.createDependencyHolder(),
                component.createPromotionDateCalculator(),
                component.repositoryProvider.get() as Repository2,
                component.createCalendarDataSource(),
                component.createSlotHolder(),
                component.growthTrackerRepository(),
                component.loyaltyRepositoryProvider.get()
            ) as T
        }
    }
}
