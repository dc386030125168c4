package unnamed

import androidx.lifecycle.SavedStateHandle
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * The home feed's dated modules (HomeViewModel2 builds two): the app calendar module, with the
 * calendar promotions due on the child's dates, and the daily insights, which unlock one a day.
 * Each reads the home content source (a [ContentBundle] per signed-in user) and emits the
 * [ContentUpdate]s that HomeFeedStateReducer folds into the home feed state.
 */
class PromotionSection : ViewStateHolder {
    val kind: Int
    val input: Any?
    val store: Any?
    private val flow: Flow<Any?>

    override fun getState(): Flow<Any?> = flow

    /**
     * The app calendar module (kind 0): the user's calendar for the child's stage, with the
     * promotion of the day when the promotion dates (from the due date) hold today. The saved state
     * keeps the page the module shows.
     */
    constructor(
        application: PregBabyApplication,
        savedStateHandle: SavedStateHandle,
        calendarRepository: AppCalendarRepository,
        promotionDates: PromotionDateCalculator,
        eventsRepository: AppCalendarRepository,
        remoteConfig: BcRemoteConfig,
        source: Flow<Any?>,
    ) {
        kind = 0
        input = application
        store = savedStateHandle
        flow = source
            .transformLatest { bundle ->
                val metadata = (bundle as ContentBundle).metadata
                // A pregnancy's birth date is its due date.
                val dates = promotionDates.getPromotionDates(metadata.child.birthdateTimestamp)
                // Loaded again as the day's entries change, so what she logs from the module shows in it.
                emitAll(calendarRepository.observeDayEventsForUser(metadata.user.globalId, java.util.Calendar.getInstance())
                    .map { AppCalendarModuleDataUpdate(calendarRepository.loadModuleData(metadata.user, metadata.child, dates, promotionDates)) })
            }
    }

    /**
     * The daily insights (kind 1): the insights unlocked so far for the child's stage and the date
     * the next one unlocks, as the insights source serves them for the calendar's day.
     */
    constructor(insights: DelayOwner, source: Flow<Any?>, calendar: CalendarData) {
        kind = 1
        input = insights
        store = calendar
        flow = combine(source, calendar.state) { bundle, day -> Pair(bundle as ContentBundle, day) }
            .map { (bundle, day) -> DailyInsightsUpdate(insights.insightsFor(bundle.metadata.userSegment, day)) }
            .distinctUntilChanged()
    }
}
