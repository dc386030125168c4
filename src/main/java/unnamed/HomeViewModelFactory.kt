/*
 * Builds an AppCalendarTimelineViewModel from eight lateinit dependencies. All eight must be
 * assigned before create is called, because reading an unassigned one throws
 * UninitializedPropertyAccessException. The requested class is not consulted, and the cast to T is
 * unchecked.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import com.fenvetix.pregbaby.PregBabyApplication

class HomeViewModelFactory : ViewModelProviderFactory {
    lateinit var app: PregBabyApplication
    lateinit var stageGenerator: WeekRangeResolver
    lateinit var profileRepo: ProfileRepository
    lateinit var appCalendarRepo: AppCalendarRepository
    lateinit var mediaFileRepo: Repository2
    lateinit var kickTrackerRepo: CalendarDataSource
    lateinit var growthTrackerRepo: GrowthTrackerRepository
    lateinit var loyaltyProgramRepo: LoyaltyProgramRepo

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T =
        AppCalendarTimelineViewModel(
            app,
            stageGenerator,
            profileRepo,
            appCalendarRepo,
            mediaFileRepo,
            kickTrackerRepo,
            growthTrackerRepo,
            loyaltyProgramRepo
        ) as T
}
