package unnamed

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import java.util.Calendar
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The calendar's timeline tab view model (the reducer logs under its name): the user's calendar
 * entries over the whole calendar range, the filter chosen on the timeline, and the deletes and
 * rewards that the timeline's entries trigger. Built by [HomeViewModelFactory] with the graph's
 * repositories (see [Factory]).
 */
class AppCalendarViewModel(
    val app: PregBabyApplication,
    val stageGenerator: WeekRangeResolver,
    val profileRepo: ProfileRepository,
    val appCalendarRepo: AppCalendarRepository,
    val mediaFileRepo: Repository2,
    val kickTrackerRepo: CalendarDataSource,
    val growthTrackerRepo: GrowthTrackerRepository,
    val loyaltyProgramRepo: LoyaltyProgramRepo,
) : AndroidViewModel(app) {

    companion object {
        /** The factory of the timeline's view model, filled from the app's graph. */
        val Factory: ViewModelProvider.Factory
            get() = ConfigValueSupplier(6).invoke() as ViewModelProvider.Factory
    }

    /** The application, as the timeline's flows read it. */
    @get:JvmName("application")
    val application: PregBabyApplication
        get() = app

    /** The filter chosen on the timeline; All until the user picks another. */
    val selectedFilter = MutableStateFlow(CalendarFilter.All)

    /** The filters the timeline offers the user (CalendarFiltersFlow: by stage and the tools' flags). */
    val filters = CalendarFiltersFlow(profileRepo.userState, this)

    /** The bumpie the user clicked last, for the screen to open. */
    val clickedBumpie = MutableStateFlow<Bumpie2?>(null)

    /**
     * The timeline's state: loading until the user is known, then the user's entries between the
     * calendar's first and last day (1900 to 2100), then the active child's kick tracker sessions,
     * growth records and bumpies, with the filter picker (the offered filters and the chosen one).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val state: StateFlow<Any?> = combine(profileRepo.userState, selectedFilter, filters) { user, filter, offered ->
        user to CalendarFilterItem(offered as List<*>, filter)
    }
        .flatMapLatest { (user, picker) ->
            if (user == null) {
                emptyFlow()
            } else {
                val child = BabyProfileUtils.getActiveChild(user)
                combine(
                    appCalendarRepo.observeFilteredEvents(
                        user.globalId,
                        ConfigValueSupplier(7).invoke() as Calendar,
                        ConfigValueSupplier(8).invoke() as Calendar,
                    ),
                    KickTrackerRepo(kickTrackerRepo.component.database).sessionsFlow(child?.childId),
                    if (child == null) flowOf(emptyList()) else growthTrackerRepo.observeRecords(user.globalId, child),
                    if (child == null) flowOf(emptyList()) else mediaFileRepo.dao.watchBumpies(user.globalId, child.childId),
                ) { events, sessions, records, bumpies -> UiStateContent(picker to events + sessions + records + bumpies, true) }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), UiStateLoading())

    /** Delivers each state of the timeline to callbacks while owner is alive. */
    fun observe(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<Any?>, tag: String) {
        deliver(owner, state, callbacks, tag)
    }

    suspend fun selectFilter(filter: CalendarFilter) {
        selectedFilter.emit(filter)
    }

    /** Marks the calendar event deleted; the sync reports the deletion. */
    suspend fun deleteEvent(event: EventPayload) {
        appCalendarRepo.softDeleteEvent(event)
    }

    /** Removes the kick tracker session from the child's stored sessions. */
    suspend fun deleteKickTrackerSession(session: EventItem) {
        KickTrackerRepo(kickTrackerRepo.component.database).deleteSession(session)
    }

    /** Deletes each measurement (weight, height, head size) that the record holds. */
    suspend fun deleteGrowthTrackerRecord(record: GrowthTrackerRecord) {
        growthTrackerRepo.deleteRecord(record)
    }

    /** Stores the saved symptoms entry the user chose; the timeline's flow shows it again. */
    suspend fun onSavedSymptomsSelected(symptoms: Symptom) {
        appCalendarRepo.updateEvent(symptoms)
    }

    fun onEventClick(event: Bumpie2) {
        clickedBumpie.value = event
    }

    /** Stores the loyalty reward event for the user (the repository checks eligibility). */
    fun onTriggerLoyaltyReward(action: LoyaltyRewardEvent) {
        viewModelScope.launch { loyaltyProgramRepo.awardRewardPoints(action) }
    }
}
