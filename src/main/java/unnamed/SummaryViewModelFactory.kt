package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository

/**
 * The stage-details summary tab's view model factory (SummaryStageDetailsFragment builds it in
 * onAttach): the summary's view model, CalendarViewModel, over the application, the stage-details
 * repository, the profile repository, the preferences, the remote config, the app calendar's
 * repository and the week resolver, in the order the fragment passes them. The repository is the
 * graph's (getStageDetailsRepositoryProvider).
 */
class SummaryViewModelFactory(
    @JvmField val app: PregBabyApplication,
    @JvmField val stageDetailsRepository: StageDetailsRepository,
    @JvmField val profileRepository: ProfileRepository,
    @JvmField val preferences: AppPreferences,
    @JvmField val remoteConfig: BcRemoteConfig,
    @JvmField val calendarRepository: AppCalendarRepository,
    @JvmField val weekRangeResolver: WeekRangeResolver,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CalendarViewModel(
        app,
        stageDetailsRepository,
        preferences,
        remoteConfig,
        profileRepository,
        calendarRepository,
        weekRangeResolver,
    ) as T
}
