package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The main tabs' view model (BottomNavigationActivity): which tabs show a "new" badge. The app
 * calendar tab gets one on a day of an app calendar promotion for the active child's due date
 * (appCalendarPromotionsRepo) that the user has not seen yet (viewedAppCalendarPromotionDates,
 * start-of-day millis stored as strings); the Discover tab while shouldShowBadgeOnDiscoverTab is set
 * (cleared when the tab is opened).
 */
class PromotionsViewModel(
    app: PregBabyApplication,
    val profileRepo: ProfileRepository,
    val appCalendarPromotionsRepo: PromotionDateCalculator,
    val preferences: AppPreferences,
) : BaseViewModel(app) {

    /** The promotion days of the active child's due date. */
    private val promotionDates = profileRepo.userState.map { user ->
        val dueDate = user?.currentChild?.birthdateTimestamp
        @Suppress("UNCHECKED_CAST")
        appCalendarPromotionsRepo.getPromotionDates(dueDate) as Set<Long>
    }

    /** The promotion days the user has already seen; entries that are not whole numbers are dropped. */
    private val viewedDates = preferences.viewedAppCalendarPromotionDates.asFlow().map { saved ->
        saved.orEmpty().mapNotNull { it.toLongOrNull() }.toSet()
    }

    /** The badges of the tabs, null until the first user is read. */
    val navigationData: StateFlow<BottomNavigationData?> =
        combine(promotionDates, viewedDates, preferences.shouldShowBadgeOnDiscoverTab.asFlow()) { included, excluded, discoverBadge ->
            val today = MiscHelpers.startOfDayMillis(System.currentTimeMillis())
            val shouldShow = included.contains(today) && !excluded.contains(today)
            Logger2.debug("MainTabViewModel", null, PromotionUiState(today, included, excluded, shouldShow))
            BottomNavigationData(listOfNotNull(MainTab.AppCalendar.takeIf { shouldShow }, MainTab.Discover.takeIf { discoverBadge == true }))
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The current badges, or null before the first ones are known. */
    val value: BottomNavigationData? get() = navigationData.value

    /** Delivers each set of badges to [callbacks] while [owner] is alive; [tag] names the screen in the log. */
    @Suppress("UNCHECKED_CAST")
    fun init(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<Any>, tag: String) {
        deliver(owner, navigationData, callbacks as AppCalendarTabCallbacks<Any?>, tag)
    }
}
