package unnamed

import androidx.lifecycle.LiveData
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * The calendar tabs' view model (CalendarTabsFragment, made by ViewModelFactory5 kind 0): the
 * toolbar's daily symptom check-in bell. Its state joins two Boolean sources in ToggleStateLambda:
 * whether the bell shows (the app calendar flag is on and a user is signed in) and whether it shows
 * its indicator (dailySymptomCheckInShowIndicator, cleared when the bell is tapped). The first time
 * the bell shows, ToggleStateLambda clears dailySymptomCheckInShowTooltip and sends
 * [ToggleAction.TOGGLE], on which the screen shows the bell's tooltip. [repository] is the app
 * calendar's repository, whose sync the screen schedules when the network comes back.
 */
class ConsentController(
    app: PregBabyApplication,
    val profileRepo: ProfileRepository,
    @JvmField val repository: AppCalendarRepository,
    @JvmField val preferences: AppPreferences,
) : BaseViewModel(app) {

    /** Whether the bell shows: the app calendar is on and there is a current user. */
    private val bellVisible = profileRepo.userState.map { user ->
        user != null && app.resources.getBoolean(R.bool.feature_flag__app_calendar)
    }

    @Suppress("UNCHECKED_CAST")
    override val state: LiveData<Any?> = BaseViewModel.stateIn(
        this,
        combine(
            bellVisible,
            preferences.dailySymptomCheckInShowIndicator.asFlow(),
            ToggleStateLambda(this)
        )
    )

    /** Sends [action] to the screen once. */
    fun onAction(action: ToggleAction) {
        emitEvent(action)
    }
}
