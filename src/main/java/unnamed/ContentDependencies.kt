package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository

/**
 * The factory of the calendar look-ahead screen's [AppViewModel] (LazyValueFactory case 29), with
 * the dependencies it is filled with from the app graph. [kind] is the variant its builder names
 * (0: the look-ahead's view model).
 */
class ContentDependencies(@JvmField val kind: Int) : ViewModelProvider.Factory {
    lateinit var application: PregBabyApplication
    lateinit var profileRepository: ProfileRepository
    lateinit var weekRangeResolver: WeekRangeResolver
    lateinit var calendarRepository: AppCalendarRepository
    lateinit var mediaRepository: Repository2
    lateinit var loyaltyRepository: LoyaltyProgramRepo

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AppViewModel(application, profileRepository, weekRangeResolver, calendarRepository, mediaRepository, loyaltyRepository) as T
}
